package us.zoom.component.businessline.meeting.feature.hosttools.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus;
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsPrimaryPageController;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.businessline.meeting.feature.hosttools.data.ChatWithMode;
import us.zoom.proguard.CaptionManager;
import us.zoom.proguard.HostToolsActionListener;
import us.zoom.proguard.HostToolsPageController;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.HostToolsModel;
import us.zoom.proguard.HostToolsPage;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The host tools page lists its entries; tapping General opens the general page of the panel. When the screen hosting
 * the panel takes the captions row (its HostToolsActionListener, set on the panel as the host tools fragment does),
 * the panel stays on its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmHostToolsPrimaryPageTest.ShadowCaptionManager.class)
public class ZmHostToolsPrimaryPageTest {

    /** The core supports captions. */
    @Implements(CaptionManager.class)
    public static class ShadowCaptionManager {
        @Implementation
        protected static boolean isCaptionSupportedImpl() {
            return true;
        }
    }

    @Before
    public void clearAPendingFrameDispatch() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @Test
    public void tappingGeneralOpensTheGeneralPage() {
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
        List<String> pages = new ArrayList<>();
        HostToolsModel panel = new HostToolsModel() {
            @Override
            public void navigate(String page) {
                pages.add(page);
            }

            @Override
            public void navigateBack() {
            }

            @Override
            public void refreshPages() {
            }

            @Override
            public void dismiss() {
            }

            @Override
            public HostToolsActionListener getHostToolsHandler() {
                return null;
            }
        };
        ZmHostToolsPrimaryPageController controller =
                new ZmHostToolsPrimaryPageController(panel, ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), activity);
        ZmHostToolsPrimaryPage page = new ZmHostToolsPrimaryPage(controller, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = layOut(view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        String general = activity.getString(R.string.zm_title_setting_general_122373);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.zm_title_setting_security_200528)));

        assertTrue(clickRowWithText(root, general));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(HostToolsPage.GENERAL), pages);

        screen.pause().stop().destroy();
        page.clear();
        controller.release();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHostScreenTakesTheCaptionsRow() {
        boolean gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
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
        panel.ensurePrepared();
        List<String> taken = new ArrayList<>();
        panel.setCustomClickListener(new HostToolsActionListener() {
            @Override public boolean interceptCaptionClick() { taken.add("captions"); return true; }
            @Override public boolean removeParticipants() { return true; }
            @Override public boolean suspendParticipants() { return true; }
            @Override public boolean interceptTopicClick() { return true; }
            @Override public boolean interceptAllScreensToggle(boolean currentValue) { return true; }
            @Override public boolean onClickChatWith(ChatWithMode mode) { return true; }
            @Override public boolean onClickCloseBtn() { return true; }
            @Override public boolean onClickRtmsShareMeetingContent(boolean currentChecked) { return true; }
            @Override public boolean onClickNotes(boolean currentChecked) { return true; }
            @Override public boolean onClickLocalRecord(boolean isClickPermission, boolean currentLocalChecked,
                    boolean currentPermissionChecked) { return true; }
            @Override public boolean onClickFocusMode(boolean currentChecked) { return true; }
            @Override public boolean onClickWhiteboards() { return true; }
        });
        ZmHostToolsPrimaryPageController controller =
                new ZmHostToolsPrimaryPageController(panel, ZmMeetingSDKMgr.INSTANCE, new ZmMeetingEventBus(), activity);
        ZmHostToolsPrimaryPage page = new ZmHostToolsPrimaryPage(controller, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = layOut(view).getSemanticsOwner().getUnmergedRootSemanticsNode();
        assertTrue(clickRowWithText(root, activity.getString(R.string.zm_lbl_captions_and_translation_1058359)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("captions"), taken);
        // Nothing was opened over the list.
        assertEquals(List.of(), panel.getRoutes().getReplayCache());

        screen.pause().stop().destroy();
        page.clear();
        controller.release();
        shadowOf(Looper.getMainLooper()).idle();
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    /** Clicks the clickable node whose own subtree shows [text]. */
    @SuppressWarnings("unchecked")
    private static boolean clickRowWithText(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (clickRowWithText(child, text)) {
                return true;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> texts = new ArrayList<>();
            collectTexts(node, texts);
            if (texts.contains(text)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                        .getAction().invoke();
                return true;
            }
        }
        return false;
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
