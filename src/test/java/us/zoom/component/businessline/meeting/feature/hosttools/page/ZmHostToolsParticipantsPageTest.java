package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.new_arc_api.ZmMeetingAPIImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.proguard.AppContextProvider;
import us.zoom.proguard.HostToolsActionListener;
import us.zoom.proguard.HostToolsPage;
import us.zoom.proguard.HostToolsPageController;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** The host tools' participants page: its chat row hands the meeting's chat mode to the host screen (its chat access dialog). */
@RunWith(RobolectricTestRunner.class)
public class ZmHostToolsParticipantsPageTest {

    @Before
    public void setUp() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(ZmMeetingAPIImpl.INSTANCE);
    }

    @After
    public void tearDown() {
        AppContextProvider.SessionHolder.INSTANCE.setMeetingApi(null);
    }

    @Test
    public void chatRowOpensTheHostScreensChatAccess() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        PageHost host = new PageHost() {
            @Override
            public FragmentActivity getAttachedActivity() {
                return activity;
            }

            @Override
            public void requestClosePage(Object param) {
            }
        };
        HostToolsPageController panel = new HostToolsPageController(activity);
        List<ChatWithMode> chats = new ArrayList<>();
        panel.setCustomClickListener(new HostToolsActionListener() {
            @Override public boolean interceptCaptionClick() { return true; }
            @Override public boolean removeParticipants() { return true; }
            @Override public boolean suspendParticipants() { return true; }
            @Override public boolean interceptTopicClick() { return true; }
            @Override public boolean interceptAllScreensToggle(boolean currentValue) { return true; }
            @Override public boolean onClickChatWith(ChatWithMode mode) { chats.add(mode); return true; }
            @Override public boolean onClickCloseBtn() { return true; }
            @Override public boolean onClickRtmsShareMeetingContent(boolean currentChecked) { return true; }
            @Override public boolean onClickNotes(boolean currentChecked) { return true; }
            @Override public boolean onClickLocalRecord(boolean isClickPermission, boolean currentLocalChecked,
                    boolean currentPermissionChecked) { return true; }
            @Override public boolean onClickFocusMode(boolean currentChecked) { return true; }
            @Override public boolean onClickWhiteboards() { return true; }
        });
        HostToolsPage page = new HostToolsPage(panel, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        panel.navigate(HostToolsPage.PARTICIPANTS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getChildPages().get(HostToolsPage.PARTICIPANTS) instanceof ZmHostToolsParticipantsPage);

        assertTrue(clickNode(root(view), activity.getString(R.string.zm_title_participants_can_chat_with)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(ChatWithMode.MEETING), chats);

        screen.pause().stop().destroy();
        page.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode root(ComposeView view) {
        View rootView = view.getChildAt(0);
        rootView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, view.getWidth(), view.getHeight());
        return ((ViewRootForTest) rootView).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** Clicks the clickable node whose subtree shows [label]. */
    @SuppressWarnings("unchecked")
    private static boolean clickNode(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, label)) {
                return true;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && texts(node).contains(label)) {
            ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                    .getAction().invoke();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<String> texts(SemanticsNode node) {
        List<String> labels = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                labels.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            labels.addAll(texts(child));
        }
        return labels;
    }
}
