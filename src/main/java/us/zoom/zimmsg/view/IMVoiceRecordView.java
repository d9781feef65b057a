/*
 * Connects the shared voice-recording view to this module's messenger singletons, and resets the
 * orientation the host activity requests once recording ends. The three getters give the base view
 * its chat options, messenger instance and navigation context. onRecordingStopped only acts when
 * the view's context is a ZMActivity.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.view.mm.VoiceRecordView2;

public class IMVoiceRecordView extends VoiceRecordView2 {
    public IMVoiceRecordView(Context context) {
        super(context);
    }

    public IMVoiceRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVoiceRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    /**
     * Leaves the orientation as it was in two cases: when the view is not hosted in a ZMActivity,
     * and on a phone when getMessengerInst reports no messenger.
     */
    @Override
    public void onRecordingStopped() {
        ZMActivity activity;
        if (getContext() instanceof ZMActivity) {
            activity = (ZMActivity)getContext();
        } else {
            activity = null;
        }

        if (activity != null) {
            // Tablets follow the sensor; phones go back to portrait
            if (ZmDeviceUtils.isTabletNew(activity)) {
                activity.setRequestedOrientation(4);
            } else if (this.getMessengerInst().hasZoomMessenger()) {
                activity.setRequestedOrientation(1);
            }
        }

    }
}
