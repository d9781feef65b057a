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

import java.time.Duration;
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

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;
import us.zoom.proguard.ComponentHolder;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.HostToolsPage;
import us.zoom.proguard.HostToolsPageController;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** The host tools' general page: the panel's general row opens it, and its mute-on-entry switch reaches the audio session. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmHostToolsGeneralPageTest.ShadowAudioSession.class)
public class ZmHostToolsGeneralPageTest {

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        static final List<Boolean> muteOnEntry = new ArrayList<>();

        @Implementation
        public void setMuteOnEntry(ConfInstInfo confInstInfo, boolean isMuteOnEntryOn) {
            muteOnEntry.add(isMuteOnEntryOn);
        }
    }

    @Before
    public void setUp() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "components", new ComponentHolder());
        ShadowAudioSession.muteOnEntry.clear();
    }

    @Test
    public void generalRowOpensThePageWhoseMuteOnEntrySwitchSetsIt() {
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
        HostToolsPage page = new HostToolsPage(panel, host, null);
        page.prepare();
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(click(root(view), activity.getString(R.string.zm_title_setting_general_122373)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(page.getChildPages().get(HostToolsPage.GENERAL) instanceof ZmHostToolsGeneralPage);

        // Mute on entry is the page's first switch (the topic row comes before it).
        assertTrue(texts(root(view)).contains(activity.getString(R.string.zm_mi_mute_on_entry_75334)));
        assertTrue(toggleFirst(root(view)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(true), ShadowAudioSession.muteOnEntry);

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

    /** Clicks the clickable node that shows [label]. */
    @SuppressWarnings("unchecked")
    private static boolean click(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, label)) {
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

    /** Toggles the page's first switch. */
    @SuppressWarnings("unchecked")
    private static boolean toggleFirst(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())) {
            ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                    .getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (toggleFirst(child)) {
                return true;
            }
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
