package us.zoom.component.features.joinflow.waitingroom.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.proguard.IWaitingRoomAVPreviewDataSource;
import us.zoom.proguard.IWaitingRoomApi;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.WaitingRoomController;
import us.zoom.videomeetings.R;

/**
 * Leaving from the waiting room asks first: the page's leave button opens the leave dialog, and its confirmation
 * leaves the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmWaitingRoomPageTest {

    /** The meeting's waiting room part: how often it was asked to leave. */
    static class FakeApi implements IWaitingRoomApi {
        int leaveCount;

        private final IWaitingRoomAVPreviewDataSource dataSource = new IWaitingRoomAVPreviewDataSource() {
            @Override public boolean getCanJoinVoIP() { return false; }
            @Override public boolean getShowInThumbnail() { return false; }
            @Override public void userConfirmAudioType(int audioChoice) {}
            @Override public boolean userPresetAudioStatus(boolean audioOn) { return false; }
            @Override public boolean userPresetVideoStatus(boolean videoOn) { return false; }
            @Override public boolean userJoinVoip() { return false; }
        };

        @Override public IWaitingRoomAVPreviewDataSource getAvPreviewDataSource() { return dataSource; }
        @Override public MeetingInfoProtos.MeetingInfoProto getMeetingItemProtoData() { return null; }
        @Override public ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData() { return null; }
        @Override public boolean isJBH() { return false; }
        @Override public ConfAppProtos.AVPreviewStatus getAVPreviewStatus(boolean isJBH) { return null; }
        @Override public String getMeetingTime(MeetingInfoProtos.MeetingInfoProto meetingInfo) { return ""; }
        @Override public String getScreenName(long userId) { return ""; }
        @Override public long getUnreadChatMessage() { return 0; }
        @Override public String getWaitingMessage(MeetingInfoProtos.MeetingInfoProto meetingInfo, boolean isJBH) { return ""; }
        @Override public void hideWaitingRoom() {}
        @Override public void initializePlayer() {}
        @Override public boolean isTabletUiMode() { return false; }
        @Override public void leaveMeeting(FragmentActivity activity) { leaveCount++; }
        @Override public void notifyPTStartLogin(String reason) {}
        @Override public boolean showSignBtn() { return false; }

        @Override public void onClickChat(FragmentActivity activity, long chatCount) {}

        @Override public void onClickReportIssue(FragmentActivity activity, boolean isJBH) {}
        @Override public boolean isReportIssueEnabled() { return false; }
        @Override public void enterPipMode(FragmentActivity activity) {}
        @Override public void requestToDownloadWaitingRoomVideo() {}
        @Override public void checkAudioType() {}
    }

    @Test
    public void theLeaveButtonAsksFirstAndItsConfirmationLeaves() {
        ActivityController<FragmentActivity> activityController = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = activityController.setup().get();
        PageHost host = new PageHost() {
            @Override public FragmentActivity getAttachedActivity() { return activity; }
            @Override public void requestClosePage(@Nullable Object param) {}
        };
        FakeApi api = new FakeApi();
        WaitingRoomController controller = new WaitingRoomController(activity, api, null);
        ZmWaitingRoomPage page = new ZmWaitingRoomPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        idle();

        click(find(root(view), activity.getString(R.string.zm_btn_leave)));
        idle();
        assertEquals(0, api.leaveCount);
        click(find(dialogRoot(), activity.getString(R.string.zm_btn_leave_conf)));
        idle();

        assertEquals(1, api.leaveCount);
        assertFalse(controller.waitingRoomState().getValue().isLeaveAlertShown());
        activity.finish();
        activityController.pause().stop().destroy();
        page.clear();
        controller.release();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode root(ComposeView view) {
        return ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The leave dialog's compose root (the dialog has its own window). */
    private static SemanticsNode dialogRoot() {
        return composeRoot(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getSemanticsOwner()
                .getUnmergedRootSemanticsNode();
    }

    private static ViewRootForTest composeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
    }

    /** The clickable node holding the text (a button and its label). */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (hasText(child, text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                return node;
            }
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(SemanticsNode node, String text) {
        if (!node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            return false;
        }
        for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
            if (s.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
