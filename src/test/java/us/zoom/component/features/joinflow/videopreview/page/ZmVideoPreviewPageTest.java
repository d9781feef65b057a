/*
 * Hosts the video preview page's Compose content in a ComposeView inside a Robolectric activity
 * and drives it through the semantics tree. It finds the checkbox and the button labelled with the
 * join string, invokes their click actions, and idles the main looper after each step so
 * recomposition and posted work run. FakeApi plays the meeting side: it records the join arguments
 * and the host passed to dismiss, and returns a status the test can set. The second test skips the
 * UI, pushes a new status to the controller, and reads its audio helper's state.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUserNameTag;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.proguard.AvPreviewDataSource;
import us.zoom.proguard.PageHost;
import us.zoom.proguard.VideoPreviewApi;
import us.zoom.proguard.VideoPreviewController;
import us.zoom.videomeetings.R;

/**
 * The video preview page joins with the name the meeting gave and the user's "always show video preview" choice
 * (here unticked), then closes through its host. When the meeting reports my devices changed (audio now on, no
 * disable reason), the preview shows my audio on.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmVideoPreviewPageTest {

    /** The meeting's preview part: my name is Ann, the preview shows every time; it records the join and the close. */
    static class FakeApi implements VideoPreviewApi {
        /**
         * Receives the always-show flag and then the screen name, so one join leaves exactly two
         * entries in that order.
         */
        final List<Object> joined = new ArrayList<>();
        /**
         * Null until a test assigns it; getAVPreviewStatus returns whatever this field holds at
         * the moment of the call.
         */
        ConfAppProtos.AVPreviewStatus status;
        PageHost dismissed;

        /**
         * Every member answers false or does nothing, so no audio choice or preset from the page
         * has any effect in these tests.
         */
        private final AvPreviewDataSource dataSource = new AvPreviewDataSource() {
            @Override public boolean getCanJoinVoIP() { return false; }
            @Override public boolean getShowInThumbnail() { return false; }
            @Override public void userConfirmAudioType(int audioChoice) {}
            @Override public boolean userPresetAudioStatus(boolean audioOn) { return false; }
            @Override public boolean userPresetVideoStatus(boolean videoOn) { return false; }
            @Override public boolean userJoinVoip() { return false; }
        };

        @Override public AvPreviewDataSource getAvPreviewDataSource() { return dataSource; }
        @Override public void checkAudioType() {}
        @Override public void dismiss(PageHost host) { dismissed = host; }
        @Override public ConfAppProtos.AVPreviewStatus getAVPreviewStatus() { return status; }
        @Override public String getDisplayedName() { return "Ann"; }
        @Override public String getDownloadVBDesc() { return ""; }
        @Override public int getLaunchReason() { return 0; }
        @Override public MeetingInfoProtos.MeetingInfoProto getMeetingItemProtoData() { return null; }
        @Override public int getNeedDownloadVBItemStatus() { return 0; }
        @Override public String getPrivacyPolicyUrl() { return ""; }
        @Override public String getTermsofServiceUrl() { return ""; }
        @Override public CmmUserNameTag getUserNameTag() { return new CmmUserNameTag(); }
        /**
         * Returning true starts the checkbox ticked, so the single click in the first test unticks
         * it and the join then reports false.
         */
        @Override public boolean isAlwaysShowPreview() { return true; }

        @Override
        public void joinMeetingClick(boolean isAlwaysShow, String screenName, boolean isVideoOn, boolean isAudioOn) {
            joined.add(isAlwaysShow);
            joined.add(screenName);
        }

        @Override public boolean needPromptInputScreenName() { return false; }
        @Override public void notifyPTStartLogin(String reason) {}
        @Override public void refreshMyVideoBackground(long renderInfo) {}
        @Override public void requestLeaveMeeting(FragmentActivity activity) {}
        @Override public void setInterceptVB(boolean intercept) {}
        @Override public boolean showSignBtn() { return false; }
        @Override public boolean showVBDownloadPanel() { return false; }
    }

    @Before
    public void clearAPendingFrameDispatch() {
        // A frame dispatch an earlier test left scheduled would keep this test's composition from running.
        MeetingSupport.clearPendingFrameDispatch();
    }

    @Test
    public void joinsWithTheNameAndTheUntickedChoiceThenCloses() {
        ActivityController<FragmentActivity> activityController = Robolectric.buildActivity(FragmentActivity.class);
        FragmentActivity activity = activityController.setup().get();
        PageHost host = new PageHost() {
            @Override public FragmentActivity getAttachedActivity() { return activity; }
            @Override public void requestClosePage(@Nullable Object param) {}
        };
        FakeApi api = new FakeApi();
        VideoPreviewController controller = new VideoPreviewController(activity, api, null);
        ZmVideoPreviewPage page = new ZmVideoPreviewPage(controller, host, null);
        ComposeView view = new ComposeView(activity);
        // From Java, setContent's composable lambda is a two-argument function of the composer and
        // a change mask. This lambda forwards the composer to MainPage and passes 0 as the mask.
        view.setContent((Function2<Object, Object, Unit>) (composer, changed) -> {
            page.MainPage((androidx.compose.runtime.Composer) composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        // Idling lets the first composition and layout run, so the semantics tree exists before it
        // is searched.
        idle();

        click(checkbox(root(view)));
        idle();
        click(find(root(view), activity.getString(R.string.zm_btn_join)));
        idle();

        assertEquals(List.of(false, "Ann"), api.joined);
        assertSame(host, api.dismissed);
        activity.finish();
        // The activity is torn down, the page and controller are released, and the looper is
        // idled, so nothing this test posted runs during the next one.
        activityController.pause().stop().destroy();
        page.clear();
        controller.release();
        idle();
    }

    @Test
    public void theMeetingsDeviceChangeReachesThePreview() {
        FakeApi api = new FakeApi();
        VideoPreviewController controller = new VideoPreviewController(RuntimeEnvironment.getApplication(), api, null);
        controller.activate();

        api.status = ConfAppProtos.AVPreviewStatus.newBuilder().setAudioEnable(true).setAudioOn(true).setVideoEnable(true).build();
        // onDeviceStatusChanged takes its status from the fake's getAVPreviewStatus, so the field
        // is set before the call.
        controller.onDeviceStatusChanged();

        assertTrue(controller.audioHelper().getUiState().getValue().isAudioOn());
        controller.requestClear();
        controller.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode root(ComposeView view) {
        // The ComposeView's first child is its Compose host view, which implements ViewRootForTest
        // and exposes the semantics owner. The unmerged tree keeps a button and its label as
        // separate nodes, which find relies on.
        return ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        // SemanticsConfiguration.get throws when the key is absent, so this works only on nodes
        // that declare a click action. The action's Boolean result is ignored.
        AccessibilityAction<Function0<Boolean>> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        action.getAction().invoke();
    }

    /** The page's one checkbox ("always show video preview"). */
    private static SemanticsNode checkbox(SemanticsNode node) {
        // Searches depth-first, children in order, and returns the first node carrying a
        // toggleable state. It returns null when none exists, and click would then fail on that
        // null.
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = checkbox(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable node holding the text (a button and its label). */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            // The parent is the match: a child holding the text makes its parent the result when
            // that parent is clickable, as with a button whose label is a separate child. If the
            // parent is not clickable, the search continues inside that child.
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
        // The text property holds a list of AnnotatedStrings, and the node matches when any one of
        // them equals the text exactly.
        for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
            if (s.getText().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
