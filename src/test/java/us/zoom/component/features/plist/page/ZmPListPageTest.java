package us.zoom.component.features.plist.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import us.zoom.component.businessline.meeting.MeetingSupport;
import us.zoom.component.features.plist.controller.ZmPListPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AvatarInfo;
import us.zoom.proguard.PListActionItem;
import us.zoom.proguard.PListBodyApi;
import us.zoom.proguard.PListDataApi;
import us.zoom.proguard.PListDataListener;
import us.zoom.proguard.PListEventDispatcher;
import us.zoom.proguard.PListHeaderApi;
import us.zoom.proguard.PListItem;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;

/** MEETING_FEATURES-7 (list side): the participant list page shows the meeting's groups and each participant's name. */
@RunWith(RobolectricTestRunner.class)
public class ZmPListPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        MeetingSupport.clearPendingFrameDispatch();
    }

    /** Like the meeting's participant node, it knows its display data only once it has loaded it. */
    private static final class User implements PListItem {
        private final String name;
        private boolean loaded;

        User(String name) {
            this.name = name;
        }

        @Override public String getId() { return name; }
        @Override public String getName() { return loaded ? name : ""; }
        @Override public String getSearchKey() { return name; }
        @Override public String getMyselfLabel() { return loaded ? "(Me)" : null; }
        @Override public String getActionLabel() { return null; }
        @Override public AvatarInfo getAvatar() { return null; }
        @Override public AvatarInfo getEmojiIcon() { return null; }
        @Override public AvatarInfo getReactionIcon() { return null; }
        @Override public List<AvatarInfo> getIconItems() { return Collections.emptyList(); }
        @Override public List<PListItem> getChildren() { return Collections.emptyList(); }
        @Override public boolean getHasAudio() { return loaded; }
        @Override public boolean getHasVideo() { return false; }
        @Override public boolean getAudioOn() { return false; }
        @Override public boolean getVideoOn() { return false; }
        @Override public void loadDisplayData() { loaded = true; }
        @Override public boolean canAdmit() { return false; }
        @Override public void admit() { }
    }

    private ActivityController<ZMActivity> screen;
    private ComposeView view;
    private final boolean wasInitialized = ZmMeetingSDKMgr.INSTANCE.isInitialized();

    @After
    public void closeScreen() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", wasInitialized);
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void participantsAreListedUnderTheirGroup() {
        openPage();

        List<String> texts = new ArrayList<>();
        collectTexts(layOut(view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertTrue(texts.toString(), texts.contains("In the meeting (1)"));
        assertTrue(texts.toString(), texts.contains("Ann"));
        assertTrue(texts.toString(), texts.contains("(Me)"));
    }

    private void openPage() {
        PListBodyApi body = new PListBodyApi() {
            @Override public List<Pair<String, List<PListItem>>> getGroups() {
                return Collections.singletonList(new Pair<>("In the meeting", Collections.singletonList(new User("Ann"))));
            }
            @Override public boolean isGroupCollapsible(String groupKey) { return false; }
            @Override public boolean isGroupHeaderVisible(String groupKey) { return true; }
            @Override public List<List<PListActionItem>> getUserActions(PListItem user) { return Collections.emptyList(); }
        };
        PListHeaderApi header = new PListHeaderApi() {
            @Override public boolean isCloseEnabled() { return true; }
            @Override public boolean isInviteEnabled() { return false; }
            @Override public List<List<PListActionItem>> getMoreActions() { return Collections.emptyList(); }
            @Override public void onClickClose() { }
            @Override public void onClickInvite() { }
        };
        PListDataApi api = new PListDataApi() {
            @Override public PListBodyApi getBodyApi() { return body; }
            @Override public PListHeaderApi getHeaderApi() { return header; }
        };
        PListEventDispatcher dispatcher = new PListEventDispatcher() {
            @Override public void addListener(PListDataListener listener) { }
            @Override public void removeListener(PListDataListener listener) { }
        };

        screen = Robolectric.buildActivity(ZMActivity.class);
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        screen.setup();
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
        ZmPListPageController controller = new ZmPListPageController(api, dispatcher, activity);
        ZmPListPage page = new ZmPListPage(controller, host, null);
        view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric does not draw, so the compose root is laid out by hand before its list is read. */
    private static ViewRootForTest layOut(ComposeView view) {
        ViewRootForTest root = findComposeRoot(view);
        View rootView = (View) root;
        rootView.forceLayout();
        rootView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, view.getWidth(), view.getHeight());
        return root;
    }

    private static ViewRootForTest findComposeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewRootForTest found = findComposeRoot(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void collectTexts(SemanticsNode node, List<String> texts) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }
}
