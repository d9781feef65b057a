package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.ConfParams;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.videomeetings.R;

/**
 * The conference screen's toolbar state for views laid over the meeting (ServiceLocator3 holds one per
 * conference screen): the toolbar heights the toolbars report and whether they show.
 */
public class ControlUIConfModel {
    private static final String TAG = "ControlUIConfModel";

    /** Heights in px of the top and bottom toolbars, as the toolbars last reported them. */
    public static class ToolbarMetrics {
        private int mTopToolbarHeight;
        private int mBottomToolbarHeight;

        public int getTopToolbarHeight() {
            return mTopToolbarHeight;
        }

        public void setTopToolbarHeight(int height) {
            mTopToolbarHeight = height;
        }

        public int getBottomToolbarHeight() {
            return mBottomToolbarHeight;
        }

        public void setBottomToolbarHeight(int height) {
            mBottomToolbarHeight = height;
        }
    }

    @NonNull
    private final ToolbarMetrics mToolbarMetrics = new ToolbarMetrics();

    @NonNull
    public ToolbarMetrics getToolbarMetrics() {
        return mToolbarMetrics;
    }

    /** The options the meeting screen was started with (the core's parameters of the instance the user is in). */
    @NonNull
    public ConfParams getConfParams() {
        String raw = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getConfParamsString(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
        ConfParams params = new ConfParams();
        params.parseFromParamsList(ParamsList.parseFromString(raw == null ? "" : raw));
        return params;
    }

    public boolean isToolbarShowing() {
        return ConfContext2.getInstance().getConfViewModel().isToolbarShowing();
    }

    /**
     * Copies the main meeting's invite link to the clipboard and tells the user; without a link nothing is copied.
     * fromLongClick says the user asked by a long press on the link (logged).
     */
    public void copyInviteLinkAndShowTip(boolean fromLongClick) {
        String link = ConfMeetingUtil.getInviteLink();
        Logger2.info(TAG, "copyInviteLinkAndShowTip, fromLongClick=" + fromLongClick + ", hasLink=" + !link.isEmpty());
        if (link.isEmpty()) {
            return;
        }
        if (ZmMimeTypeUtils.copyText(ZmBaseApplication.getAppContext(), link)) {
            ToastUtils.show(R.string.zm_msg_link_copied_to_clipboard_91380, 1);
        }
    }
}
