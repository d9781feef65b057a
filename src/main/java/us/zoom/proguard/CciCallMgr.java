package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.data.CCICallInfo;
import us.zoom.module.api.cci.IZCCIService;
import us.zoom.module.api.cci.ZMCCIPushCallType;

/** Contact-center calls that arrive by push, handed to the contact-center module (IZCCIService). */
public final class CciCallMgr {
    private static final String TAG = "CciCallMgr";
    private static final CciCallMgr INSTANCE = new CciCallMgr();

    private CciCallMgr() {
    }

    @NonNull
    public static CciCallMgr getInstance() {
        return INSTANCE;
    }

    @Nullable
    private IZCCIService service() {
        return ServiceLocator2.getInstance().getService(IZCCIService.class);
    }

    /** Every pushed call is reported to the module's telemetry first. */
    public void handleCciCall(@Nullable Context context, @Nullable CCICallInfo info, @NonNull ZMCCIPushCallType type) {
        IZCCIService service = service();
        if (service == null) {
            Logger2.warn(TAG, "handleCciCall: no contact-center module, " + type);
            return;
        }
        service.HandleTelemetryOnPushCall(info, type);
    }

    public void incomingCall(@NonNull CCICallInfo info) {
        IZCCIService service = service();
        if (service != null) {
            service.processIncomingCall(AppContextHolder.getContext(), info, true);
        }
    }

    public void cancelCall(@NonNull CCICallInfo info) {
        IZCCIService service = service();
        if (service != null) {
            service.cancelCCIIncomingCall(AppContextHolder.getContext(), info);
        }
    }

    /** The app is not signed in yet: the call is kept until the phone line is up, and shown. */
    public void showIncomingNotification(@NonNull CCICallInfo info) {
        IZCCIService service = service();
        if (service == null) {
            return;
        }
        service.saveOfflineIncomingCallInCache(info);
        service.initSIP4OfflineIncomingCall();
        service.showInComingCall(AppContextHolder.getContext(), true);
    }
}
