package com.belrozo.videobox.conference.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function0;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.ContentContainerCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * MEETING_FEATURES-5 (host tools, multitask): the host tools panel in the meeting's multitask sheet tells the sheet it is
 * up when it starts, and its Close asks the sheet to close.
 */
@RunWith(RobolectricTestRunner.class)
public class HostToolsMultiTaskTest {

    @Before
    public void clearAPendingFrameDispatch() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false);
    }

    @Test
    public void startTellsTheSheetAndCloseClosesIt() {
        ActivityController<ZMActivity> screen = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity activity = screen.get();
        List<String> sheet = new ArrayList<>();
        ZmHostToolsMultiTaskFragment hostTools = new ZmHostToolsMultiTaskFragment();
        hostTools.setCallback(new ContentContainerCallback() {
            @Override
            public boolean setContainerState(ZmMultitaskingContainerStateEnum state) {
                return true;
            }

            @Override
            public void onFragmentInteractionReady() {
                sheet.add("ready");
            }

            @Override
            public void closeContainer() {
                sheet.add("close");
            }

            @Override
            public int getBottomSheetHeight(ZmMultitaskingContainerStateEnum state) {
                return 0;
            }

            @Override
            public ZmMultitaskingContainerStateEnum getMultitaskingState() {
                return ZmMultitaskingContainerStateEnum.HALF_SCREEN;
            }

            @Override
            public int getPeekHeight() {
                return 0;
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hostTools).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready"), sheet);

        assertTrue(clickNode(root(hostTools.requireView()), activity.getString(R.string.zm_btn_close)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ready", "close"), sheet);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode root(View view) {
        ViewRootForTest root = findComposeRoot(view);
        View rootView = (View) root;
        rootView.forceLayout();
        rootView.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        rootView.layout(0, 0, view.getWidth(), view.getHeight());
        return root.getSemanticsOwner().getUnmergedRootSemanticsNode();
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

    /** Clicks the clickable node whose own subtree shows label as a text or a content description. */
    @SuppressWarnings("unchecked")
    private static boolean clickNode(SemanticsNode node, String label) {
        for (SemanticsNode child : node.getChildren()) {
            if (clickNode(child, label)) {
                return true;
            }
        }
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            List<String> labels = new ArrayList<>();
            collectLabels(node, labels);
            if (labels.contains(label)) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                        .getAction().invoke();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static void collectLabels(SemanticsNode node, List<String> labels) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                labels.add(text.getText());
            }
        }
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            labels.addAll((List<String>) node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        for (SemanticsNode child : node.getChildren()) {
            collectLabels(child, labels);
        }
    }
}
