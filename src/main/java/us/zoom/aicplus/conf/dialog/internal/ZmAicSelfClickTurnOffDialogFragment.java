/*
 * A variant of the receive turn-off dialog that changes only its registry type and its prompt
 * item. The prompt item is the self turn-off prompt for the current conference.
 */
package us.zoom.aicplus.conf.dialog.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.receive.ZmReceiveAicTurnOffDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;

public class ZmAicSelfClickTurnOffDialogFragment extends ZmReceiveAicTurnOffDialogFragment {

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicSelfClickTurnOffDialogFragment;
    }

    @Nullable
    @Override
    public ConfAppProtos.MeetingPromptItem getPromptItem() {
        // The conference is looked up from the SDK on each call rather than from the inherited
        // confInfo field, so arguments play no part in it.
        ConfInstInfo confInstInfo = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfModule().getPromptApi().getSelfTurnOffPromptItem(confInstInfo);
    }
}
