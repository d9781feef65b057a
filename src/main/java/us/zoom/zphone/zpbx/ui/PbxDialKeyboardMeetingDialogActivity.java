/*
 * Hosts the dial keyboard dialog inside a bare activity that lives only as long as that dialog.
 * show() packs an action code into the launch intent, and onCreate reads it back, fixes the
 * orientation and asks SipDialKeyboardFragment to show the dialog with it. The activity finishes
 * when the dialog is dismissed or when no dialog could be created, and it fades in and out instead
 * of using the default transition.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneContainerDialogFragment;

public class PbxDialKeyboardMeetingDialogActivity extends ZMActivity {
    public static final String ARG_ACTION = "ARG_ACTION";

    public static void show(Context context, int i) {
        Intent intent = new Intent(context, PbxDialKeyboardMeetingDialogActivity.class);
        intent.putExtra(ARG_ACTION, i);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
        // callers may pass any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void finish() {
        super.finish();
        // Runs after super.finish() so the exit animation replaces the default one.
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void onCreate(Bundle bundle) {
        // Set before super.onCreate so the entry also uses the fade pair.
        ActivityAnimationHelper.overridePendingTransition(this, AppResources.anim.zm_fade_in, AppResources.anim.zm_fade_out);
        super.onCreate(bundle);
        // -1 is the default that marks a launch without an action extra.
        int intExtra = getIntent().getIntExtra(ARG_ACTION, -1);
        if (intExtra == -1) {
            finish();
        }
        if (ZmDeviceUtils.isTabletNew(this)) {
            // 4 is ActivityInfo.SCREEN_ORIENTATION_SENSOR, which lets tablets rotate freely; 1 is
            // portrait, which locks phones.
            setRequestedOrientation(4);
        } else {
            setRequestedOrientation(1);
        }
        PhoneContainerDialogFragment dialogFragment = SipDialKeyboardFragment.showDialog(getSupportFragmentManager(), intExtra, false);
        // A null fragment means nothing was shown, so finishing avoids leaving an empty activity
        // on screen.
        if (dialogFragment == null) {
            finish();
        } else {
            // Ties the activity's lifetime to the dialog, so closing the keyboard also removes its
            // host.
            dialogFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override // android.content.DialogInterface.OnDismissListener
                public void onDismiss(DialogInterface dialogInterface) {
                    PbxDialKeyboardMeetingDialogActivity.this.finish();
                }
            });
        }
    }
}
