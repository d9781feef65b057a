/*
 * Asks the user to confirm before joining a meeting from an end-to-end encrypted call, using an
 * alert hosted in a bare activity. show() puts the call id, meeting number and password into the
 * intent, and onCreate copies them into fields. The Continue handler then passes those fields to
 * CmmSIPCallManager.joinMeeting. Each button dismisses the alert, and the dismiss listener
 * finishes the activity, so the activity lives only while the alert is on screen.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityLauncher;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.SipApi;

public class PbxE2EECallStartMeetingDialogActivity extends ZMActivity {
    public static final String ARG_CALL_ID = "ARG_CALL_ID";
    public static final String ARG_MEETING_NUM = "ARG_MEETING_NUM";
    public static final String ARG_PWD = "ARG_PWD";
    @Nullable
    private String mCallId;
    /**
     * Holds 0 when the launch intent carried no meeting number.
     */
    private long mMeetingNum;
    @Nullable
    private String mPwd;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as a call service.
     */
    public static void show(Context context, String callId, long meetingNum, String pwd) {
        Intent intent = new Intent(context, PbxE2EECallStartMeetingDialogActivity.class);
        intent.putExtra(ARG_CALL_ID, callId);
        intent.putExtra(ARG_MEETING_NUM, meetingNum);
        intent.putExtra(ARG_PWD, pwd);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityLauncher.startActivity(context, intent);
    }

    @Override // us.zoom.uicommon.activity.ZMActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fields must be filled before the alert is shown, because the button handlers read them
        // later when clicked.
        this.mCallId = getIntent().getStringExtra(ARG_CALL_ID);
        this.mMeetingNum = getIntent().getLongExtra(ARG_MEETING_NUM, 0);
        this.mPwd = getIntent().getStringExtra(ARG_PWD);
        if (ZmDeviceUtils.isTabletNew(this)) {
            // 4 is sensor orientation for tablets; 1 locks phones to portrait.
            setRequestedOrientation(4);
        } else {
            setRequestedOrientation(1);
        }
        ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(this).setTitle(AppResources.string.zm_pbx_e2ee_call_meeting_alert_title_267074).setMessage(AppResources.string.zm_pbx_e2ee_call_meeting_alert_message_267074).setPositiveButton(AppResources.string.zm_btn_continue, new DialogInterface.OnClickListener() {

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reads the fields at click time, so it uses the values copied from the launch
                // intent in onCreate.
                CmmSIPCallManager.getInstance().joinMeeting(PbxE2EECallStartMeetingDialogActivity.this.mCallId, PbxE2EECallStartMeetingDialogActivity.this.mMeetingNum, null, PbxE2EECallStartMeetingDialogActivity.this.mPwd, 0);
                // Dismissing, rather than finishing directly, routes through the dismiss listener,
                // which closes the activity.
                dialogInterface.dismiss();
            }
        }).setNegativeButton(AppResources.string.zm_btn_cancel, new DialogInterface.OnClickListener() {

            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                SipApi.hasActiveMeetingCall();
                dialogInterface.dismiss();
            }
        }).create();
        // Android calls the dismiss listener for every way the dialog closes, including cancel, so
        // the activity never outlives its alert.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                PbxE2EECallStartMeetingDialogActivity.this.finish();
            }
        });
        dialog.show();
    }
}
