package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.bridge.template.IZmService;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.ZmModules;

/**
 * Base of a meeting feature's service whose screens work through their own view models: it names its
 * module and hands the messages sent to that module (by ZmModules ordinal) to onModuleMessage. It
 * registers no mainboard module unless a subclass makes one.
 */
public abstract class ZmFeatureService implements IZmService {

    @NonNull
    private final ZmModules mModule;

    protected ZmFeatureService(@NonNull ZmModules module) {
        mModule = module;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return mModule.toString();
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType mainboardType) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> msg) {
        if (msg.getModuleId() == mModule.ordinal()) {
            onModuleMessage(msg);
        }
    }

    protected <T> void onModuleMessage(@NonNull MessageEvent<T> msg) {
    }
}
