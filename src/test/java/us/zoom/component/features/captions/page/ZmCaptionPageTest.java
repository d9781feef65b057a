package us.zoom.component.features.captions.page;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.features.captions.controller.CaptionUIMode;
import us.zoom.component.features.captions.controller.ZmCaptionPageController;
import us.zoom.proguard.CaptionData;
import us.zoom.proguard.CaptionHub;
import us.zoom.proguard.PageHost;
import us.zoom.uicommon.activity.ZMActivity;

/** The caption page opened on the full transcript shows a caption message the meeting sends, with its speaker. */
@RunWith(RobolectricTestRunner.class)
public class ZmCaptionPageTest {

    @Before
    public void clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending: the looper reset dropped it, and
        // the main dispatcher would wait for it for good (no recomposition).
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @Test
    public void captionMessageIsShownOnTheFullTranscript() {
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
        ZmCaptionPageController controller =
                new ZmCaptionPageController(null, activity, CaptionHub.getInstance().getDispatcher());
        ZmCaptionPage page = new ZmCaptionPage(controller, host, null, CaptionUIMode.FULL_TRANSCRIPTION);
        ComposeView view = new ComposeView(activity);
        view.setContent((composer, changed) -> {
            page.MainPage(composer, 0);
            return Unit.INSTANCE;
        });
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        List<CaptionData> cache = new ArrayList<>();
        cache.add(new CaptionData("m1", null, 16778240L, "Ann", 12000L, 0, 0, true, "Good morning", null));
        CaptionHub.getInstance().getDispatcher().onMessageUpdated(cache);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> texts = new ArrayList<>();
        collectTexts(layOut(view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertTrue(texts.toString(), texts.contains("Ann"));
        assertTrue(texts.toString(), texts.contains("Good morning"));

        // The scroll to the new line runs out and the screen closes, so no frame is left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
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
