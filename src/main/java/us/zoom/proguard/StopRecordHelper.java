package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.dialog.ConfirmStopRecordDialog;

import us.zoom.uicommon.activity.ZMActivity;

/** The meeting screen's side of "stop recording": what happens when the user confirms the stop. */
public class StopRecordHelper {

    /** Once the user confirms in ConfirmStopRecordDialog, the cloud recording stops and the screens are told. */
    public static void handleStopRecord(@NonNull ZMActivity activity) {
        activity.getSupportFragmentManager().setFragmentResultListener(ConfirmStopRecordDialog.RESULT_STOP, activity,
                (requestKey, result) -> {
                    ConfContext2.getInstance().getRecordMgr().stopRecord(true);
                    RecordStopNotifier.INSTANCE.notifyStopRecord();
                });
    }
}
