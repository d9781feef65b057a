package us.zoom.zapp.internal.jni.sidecar;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZappActionData;
import us.zoom.zapp.protos.ZappProtos;
import us.zoom.zapp.sidecar.SidecarViewModel;

/**
 * The meeting side car's native bridge: the process's one sink of the side car SDK. The core's side car events
 * (a confirm request, a CTA status change, a page event) reach the SidecarViewModel of the side car page that bound
 * its provider; with no page bound they are dropped.
 */
public class ZappSidecarNativeCall {

    private static final String TAG = "ZappSidecarNativeCall";
    @Nullable
    private static ZappSidecarNativeCall instance;
    @NonNull
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private ViewModelProvider mVMP;

    @NonNull
    public static synchronized ZappSidecarNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappSidecarNativeCall();
        }
        return instance;
    }

    private ZappSidecarNativeCall() {
    }

    public void initialize() {
        Logger2.info(TAG, "initialize");
        nativeInit();
    }

    private native void nativeInit();

    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        mVMP = vmp;
    }

    public void unbindViewModelProvider() {
        mVMP = null;
    }

    /** The core asks the user to confirm a side car action (a ZappSidecarConfirmInfo). */
    public void sinkShowConfirm(@Nullable byte[] confirmInfo) {
        if (confirmInfo == null) {
            return;
        }
        try {
            ZappProtos.ZappSidecarConfirmInfo info = ZappProtos.ZappSidecarConfirmInfo.parseFrom(confirmInfo);
            post(viewModel -> viewModel.setConfirmInfo(info));
        } catch (Exception e) {
            Logger2.error(TAG, "sinkShowConfirm => bad info: " + e);
        }
    }

    /** The meeting's CTAs changed; action: "create" / "edit" / "delete", or another value for the active list. */
    public void sinkUpdateCTAStatus(@Nullable String action, @Nullable byte[] ctaStatusList) {
        if (ctaStatusList == null) {
            return;
        }
        try {
            ZappActionData<ZappProtos.CTAStatusList> event = new ZappActionData<>();
            event.setAction(action);
            event.setData(ZappProtos.CTAStatusList.parseFrom(ctaStatusList));
            post(viewModel -> viewModel.setCtaStatus(event));
        } catch (Exception e) {
            Logger2.error(TAG, "sinkUpdateCTAStatus => bad list: " + e);
        }
    }

    /** A side car page event (SidecarCtaHelper.SidecarJson action names, e.g. closeSidecar) with its data. */
    public void sinkSidecarEvent(@Nullable String action, @Nullable String data) {
        if (action == null) {
            return;
        }
        ZappActionData<String> event = new ZappActionData<>();
        event.setAction(action);
        event.setData(data);
        post(viewModel -> viewModel.setSidecarEvent(event));
    }

    private interface ViewModelAction {
        void run(@NonNull SidecarViewModel viewModel);
    }

    private void post(@NonNull ViewModelAction action) {
        mainHandler.post(() -> {
            ViewModelProvider provider = mVMP;
            if (provider == null) {
                Logger2.info(TAG, "no side car page bound, event dropped");
                return;
            }
            action.run(provider.get(SidecarViewModel.class));
        });
    }
}
