/*
 * Adapts the turn-off-with-delete-assets dialog to an incoming switch request. The prompt item
 * comes from the current conference, and both cancelling and turning off first report the answer
 * through AicSwitchResponder before the parent's behaviour runs.
 */
package us.zoom.aicplus.conf.dialog.receive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOffWithDeleteAssetsDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSwitchResponder;
import us.zoom.proguard.ConfInstInfo;

public class ZmReceiveAicTurnOffDialogFragment extends ZmAicTurnOffWithDeleteAssetsDialogFragment {

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmReceiveAicTurnOffDialogFragment;
    }

    @Override
    @Nullable
    public ConfAppProtos.MeetingPromptItem getPromptItem() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        return sdkMgr.getConfig().getConfModule().getPromptApi().getMeetingPromptItem(confInfo);
    }

    @Override
    public void cancel() {
        // A response goes out only when the inherited request id is set and the user id is
        // non-zero; cancel reports false.
        if (this.reqId != null && this.userId != 0L) {
            AicSwitchResponder.INSTANCE.respond(this.reqId, this.userId, this.switchAction, false);
        }

        super.cancel();
    }

    @Override
    public void turnOffAic(boolean autoDelete) {
        // Turning off reports true for the same request, then the parent performs the turn-off
        // with the autoDelete choice.
        if (this.reqId != null && this.userId != 0L) {
            AicSwitchResponder.INSTANCE.respond(this.reqId, this.userId, this.switchAction, true);
        }

        super.turnOffAic(autoDelete);
    }
}
