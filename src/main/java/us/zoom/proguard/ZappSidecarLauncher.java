package us.zoom.proguard;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.module.ZmModules;
import us.zoom.module.data.types.ZmZappMsgType;

/**
 * Opens the meeting's side car over the meeting screen: the apps module shows the side car page (OPEN_SIDECAR_CONTEXT)
 * in the screen's fragment manager, and the page asks the meeting for the URL of what it was opened for
 * (openType: a ZmZappMsgType name, e.g. EXT_SIDECAR_RESOURCE_URL for the resources, EXT_SIDECAR_CTA_URL for the CTAs).
 */
public final class ZappSidecarLauncher {

    private static final String TAG = "ZappSidecarLauncher";
    /** The page argument ZappSidecarUI reads what it was opened for from. */
    public static final String ARG_OPEN_TYPE = "cmd_open_type";

    private ZappSidecarLauncher() {
    }

    public static void launch(@Nullable Activity activity, @NonNull String openType) {
        if (!(activity instanceof FragmentActivity)) {
            Logger2.error(TAG, "launch => no meeting screen");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ARG_OPEN_TYPE, openType);
        LobbyParamsHolder.SidecarOpenData data = new LobbyParamsHolder.SidecarOpenData(
                ((FragmentActivity) activity).getSupportFragmentManager(), bundle);
        ServiceLocator2.getInstance().sendMessage(new MessageEvent<>(ZmModules.MODULE_ZAPP_INTERNAL.ordinal(),
                ZmZappMsgType.OPEN_SIDECAR_CONTEXT.ordinal(), data));
    }
}
