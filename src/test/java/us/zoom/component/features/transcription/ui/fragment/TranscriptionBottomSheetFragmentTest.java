package us.zoom.component.features.transcription.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.TranscriptionDetailState;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/** A participant who is not host opens the transcription sheet: its action asks the host to stop, and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionBottomSheetFragmentTest {

    @Before
    public void makeCoreObjectsAnew() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
    }

    @After
    public void leaveTheSdkUninitialized() {
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void participantAsksTheHostToStop() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        List<Boolean> stopClicks = new ArrayList<>();
        TranscriptionBottomSheetFragment.showIn(fm, TranscriptionDetailState.createDefault(), stopClicks::add);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) fm.findFragmentByTag("TranscriptionBottomSheetFragment");
        assertNotNull(sheet);
        ViewRootForTest root = findComposeRoot(sheet.getDialog().getWindow().getDecorView());
        assertNotNull(root);

        SemanticsNode ask = findClickable(root.getSemanticsOwner().getRootSemanticsNode(),
                host.getString(R.string.zm_ask_host_to_stop_transcription_1121770));
        assertNotNull(ask);
        click(ask);

        assertEquals(List.of(false), stopClicks);
        assertNull(fm.findFragmentByTag("TranscriptionBottomSheetFragment"));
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
    private static SemanticsNode findClickable(SemanticsNode node, String label) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            List<AnnotatedString> texts = (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText());
            for (AnnotatedString text : texts) {
                if (label.equals(text.getText())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findClickable(child, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void click(SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
