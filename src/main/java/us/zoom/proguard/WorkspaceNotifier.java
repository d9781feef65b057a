package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

/**
 * Workspace reservation notices (desk and room bookings). A check-in reminder opens the
 * reservation's check-in link from the extra data ("checkInUrl"), others its "url".
 */
public final class WorkspaceNotifier {
    private WorkspaceNotifier() {
    }

    public static void showNotification(@Nullable Context context, @Nullable NotificationData.NotificationText text,
            boolean isCheckIn, @Nullable Map<String, String> extraData) {
        if (context == null || text == null) {
            return;
        }
        String url = null;
        String reservationId = null;
        if (extraData != null) {
            url = isCheckIn && extraData.containsKey("checkInUrl") ? extraData.get("checkInUrl") : extraData.get("url");
            reservationId = extraData.get("reservationId");
        }
        NotificationMgr.showNotification(context, NotificationMgr.getWorkspaceChannelId(), NotificationMgr.ID_WORKSPACE,
                reservationId, text.getTitle(), text.getContent(), url);
    }
}
