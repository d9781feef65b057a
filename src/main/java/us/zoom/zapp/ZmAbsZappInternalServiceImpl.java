/*
 * Base for the zapp internal module service: it builds and caches one module per instance, exposes
 * fragment factories, and routes module messages to subclasses. createModule first lets the
 * subclass ensure the common zapp module exists, then picks a main module by mainboard type and
 * keeps it in mBaseModule. Feature toggles and incoming messages take effect only after that field
 * is set. Messages are then handed to the abstract two-argument onMessageReceived as payload and
 * event type.
 */
package us.zoom.zapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;
import us.zoom.module.api.zapp.internal.IZmZappInternalService;
import us.zoom.module.data.types.ZmZappMsgType;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.ZappFragmentMapper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZappModuleManager;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ZmVideoModule;
import us.zoom.proguard.ZmChatModule;
import us.zoom.zapp.jni.common.ICommonZapp;
import us.zoom.zapp.onzoom.eventslist.ZMEventsEntryFragment;
import us.zoom.zapp.workspace.ZmWorkspaceFragment;

public abstract class ZmAbsZappInternalServiceImpl implements IZmZappInternalService {
    private static final String TAG = "ZmZappInternalServiceImpl";
    @Nullable
    protected ZappModuleManager mBaseModule;

    public abstract void checkAndCreateZappCommonModule(ZmMainboardType mainboardType);

    public abstract ICommonZapp getCommonZappModule();

    @Override
    @Nullable
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        // Returning the cached module means later calls skip the common-module check and ignore
        // the mainboard type passed in.
        if (this.mBaseModule != null) {
            return  this.mBaseModule;
        }
        // check common module
        checkAndCreateZappCommonModule(mainboardType);
        // create main module
        if (mainboardType  == ZmMainboardType.zVideoApp) {
            this.mBaseModule = new ZmVideoModule();
        } else if (mainboardType  == ZmMainboardType.zChatApp) {
            this.mBaseModule = new ZmChatModule();
        } else if (mainboardType  == ZmMainboardType.zSdkApp) {
            // The SDK mainboard reuses the video module.
            this.mBaseModule = new ZmVideoModule();
        }

        // For any other mainboard type this returns null and leaves the field unset, so the next
        // call repeats the common-module check.
        return this.mBaseModule;
    }

    @Override
    @NonNull
    public Fragment getWorkSpaceFragment(@NonNull Bundle args) {
        return  ZmWorkspaceFragment.newInstance(args);
    }

    @Override
    @NonNull
    public String getMainZappFragmentClass(@NonNull ZmZappMsgType msgType) {
        return ZappFragmentMapper.getFragmentClass(msgType);
    }

    @Nullable
    public ZappModuleManager getModule() {
        return this.mBaseModule;
    }

    @Override
    @NonNull
    public String getModuleName() {
        return TAG;
    }

    @Override
    @NonNull
    public Fragment getZoomEventFragment(@NonNull Bundle args) {
        return ZMEventsEntryFragment.newInstance(args);
    }

    @Override
    public void onToggleFeature(int feature, boolean isOn) {
        if (this.mBaseModule != null) {
            this.mBaseModule.setFeatureEnabled(feature, isOn);
        }
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
        // Messages meant for other modules are dropped after a log line.
        if (msg.getModuleId() != ZmModules.MODULE_ZAPP_INTERNAL.ordinal()) {
            Logger2.log(TAG, "no zapp module => onMessageReceived msg");
            return;
        }

        Logger2.log(TAG, "onMessageReceived msg=" + msg);

        // A message that arrives before createModule has produced a module is logged but not
        // dispatched.
        if (this.mBaseModule == null) {
            return;
        }
        onMessageReceived(msg.getPayload(), msg.getEventType());
    }

    public abstract <T> void onMessageReceived(T payload, int eventType);

}
