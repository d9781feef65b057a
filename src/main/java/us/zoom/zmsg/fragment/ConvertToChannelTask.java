/*
 * Queued event task that, when run against the threads fragment, shows a non-cancelable alert
 * offering to jump to the channel a chat was converted into. The constructor stores the helper and
 * the callback info. run acts only if the target is an MMThreadsFragment attached to an activity.
 * The positive button goes through confirmJumpToChannel to the helper, which opens the group chat
 * for the callback's main group ID.
 */
package us.zoom.zmsg.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

class ConvertToChannelTask extends EventTask {

    final MMThreadsFragment threadsFragment;
    final ChannelConvertHelper channelConvertHelper;
    final IMProtos.CMCConvertToChannelCallBackInfo callBackInfo;

    public ConvertToChannelTask(MMThreadsFragment threadsFragment, String targetId, ChannelConvertHelper channelConvertHelper, IMProtos.CMCConvertToChannelCallBackInfo callBackInfo) {
        super(targetId);
        this.threadsFragment = threadsFragment;
        this.channelConvertHelper = channelConvertHelper;
        this.callBackInfo = callBackInfo;
    }

    /**
     * Opens the converted channel by its main group ID, passing true as the helper's third
     * argument; dialog and which come from the click callback and are not read here.
     */
    private static void startGroupChatOnConfirm(ChannelConvertHelper channelConvertHelper, FragmentActivity activity, IMProtos.CMCConvertToChannelCallBackInfo callBackInfo, DialogInterface dialog, int which) {
        channelConvertHelper.startGroupChat(activity, callBackInfo.getMainGroupID(), true);
    }

    public static void confirmJumpToChannel(ChannelConvertHelper channelConvertHelper, FragmentActivity activity, IMProtos.CMCConvertToChannelCallBackInfo callBackInfo, DialogInterface dialog, int which) {
        startGroupChatOnConfirm(channelConvertHelper, activity, callBackInfo, dialog, which);
    }

    @Override
    public void run(@NonNull EventTarget target) {
        // Any other target type, or a fragment with no activity, shows nothing; the activity is
        // captured so the button callback uses the same one.
        if (target instanceof MMThreadsFragment) {
            FragmentActivity activity = ((MMThreadsFragment) target).getActivity();
            if (activity != null) {
                // Because the dialog is not cancelable, back presses and outside taps do not close
                // it, so the user leaves through the jump button.
                new ZmAlertDialog.AlertDialogBuilder(activity).setTitle(R.string.zm_cmc_convert_to_channel_title_642056).setCancelable(false).setPositiveButton(R.string.zm_cmc_convert_to_channel_jump_to_channel_642056, (dialog, which) -> confirmJumpToChannel(channelConvertHelper, activity, callBackInfo, dialog, which)).create().show();
            }
        }
    }
}
