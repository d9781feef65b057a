package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Hands a chat on outside the app. */
public final class SessionOpener {
    private SessionOpener() {
    }

    /** Shares the chat's invite link through the system share sheet; nothing when the chat has no link. */
    public static void shareInviteLink(@Nullable String groupId, @NonNull MessengerInstance inst, @NonNull Activity activity) {
        ZoomMessenger messenger = inst.getZoomMessenger();
        DeepLinkV2Manager manager = messenger == null ? null : messenger.getDeepLinkManager();
        if (manager == null || StringUtils.isEmpty(groupId) || !manager.isLinkingEnable(groupId, "", 0L)) {
            return;
        }
        String link = manager.makeLink(groupId, "", 0L);
        if (StringUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
