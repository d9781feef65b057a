package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Opens the team chat contact a page points at (its jid), as a contact request row opens it on a phone. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void navigate(@NonNull Context context, @Nullable String jid) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddy buddy = zoomMessenger == null || jid == null ? null : zoomMessenger.getBuddyWithJID(jid);
        if (buddy != null && context instanceof ZMActivity) {
            BuddyActivityLauncher.launch((ZMActivity) context, buddy, null, true);
        }
    }
}
