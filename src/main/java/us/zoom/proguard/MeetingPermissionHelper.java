package us.zoom.proguard;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.VoiceAppHelper;
import com.belrozo.videobox.VoiceAppScene;
import com.belrozo.videobox.dialog.MeetingCheckingOtherVoiceAppConfirmDialog;
import com.belrozo.videobox.ptapp.ZMServiceHubHelper;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * Joins a meeting of a meeting list from the paired room system with this device as its companion, as the meeting
 * details page's join-from-room button does. The companion uses the microphone: with requestPermission true,
 * outside a meeting and without microphone access, the call only asks for it (the page's permission result under
 * requestCode calls again with false, which joins whatever the answer was).
 */
public final class MeetingPermissionHelper {
    private MeetingPermissionHelper() {
    }

    public static void requestPermission(@NonNull ZMDialogFragment fragment, @Nullable ScheduledMeetingItem item,
            boolean requestPermission, int requestCode) {
        FragmentActivity activity = fragment.getActivity();
        if (item == null || activity == null) {
            return;
        }
        if (requestPermission && !(ZmConfMgr.getInstance().isInMeeting()
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            fragment.zm_requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestCode);
            return;
        }
        if (!VoiceAppHelper.isVoiceAppShowing(VoiceAppScene.Scope.MEETING, activity.getSupportFragmentManager())) {
            MeetingCheckingOtherVoiceAppConfirmDialog.checkAndShow(activity, new ConfirmDialogListener() {
                @Override
                public void onPositiveClick() {
                    ZMServiceHubHelper.getInstance().joinMeetingFromZRAndAsCompanion(item);
                }
            });
        }
    }
}
