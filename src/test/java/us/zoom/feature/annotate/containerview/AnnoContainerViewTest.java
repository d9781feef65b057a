/*
 * Drives the annotation container view under Robolectric, with the native annotation window
 * shadowed to record touch-downs and finished text edits. Before each test the SDK components are
 * reset and the screen-share annotation is registered. A host activity then shows the container
 * full screen, and annotation is opened with a 1000 by 800 display area. The tests push values
 * into the annotation view model or call the window sink, then check dialogs, pause state,
 * listener callbacks and what reached the shadow. After each test the registration is undone, the
 * activity destroyed and the components reset again.
 */
package us.zoom.feature.annotate.containerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.belrozo.annotate.enums.AnnotateUIState;
import com.belrozo.annotate.protos.AnnotationProtos;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import us.zoom.component.sdk.annotatesdk.jni.AnnoWindowNative;
import us.zoom.component.sdk.annotatesdk.sink.AnnoWindowSink;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoShareContentListener;
import us.zoom.proguard.AnnoViewModel;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The annotation container over shared content answers the annotation session's events: a save that
 * interrupts the annotation pauses it and asks the user, a finished save tells its result; while a tool is
 * picked the pen and the core's text box reach the core's annotation window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnnoContainerViewTest.ShadowAnnoWindow.class)
public class AnnoContainerViewTest {

    /** The core's annotation window: what reached it. */
    @Implements(AnnoWindowNative.class)
    public static class ShadowAnnoWindow {
        /**
         * Static and shared by all tests, so setup clears it before each one.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void touchDown(long nativeHandle, float x, float y, boolean isSuppressFeedback, int actionIndex,
                long downTime, float touchMinor, float touchMajor) {
            // Coordinates are cast to int, so a down at (30.0, 40.0) records "down 30,40".
            calls.add("down " + (int) x + "," + (int) y);
        }

        @Implementation
        protected void editTextDidEndEditing(long nativeHandle, @NonNull short[] textArray,
                @NonNull AnnotationProtos.AnnoTextDataInfo textDataInfo) {
            // Only the text from the data info is recorded; the short array is not used.
            calls.add("text " + textDataInfo.getText());
        }
    }

    private ActivityController<ZMActivity> controller;
    private ZMActivity host;
    private AnnoContainerView container;
    private AnnoViewModel events;

    @Before
    public void showTheContainer() {
        ShadowAnnoWindow.calls.clear();
        // Reset before registering, so the registration below starts from new components rather
        // than ones an earlier test left.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        CompatAnnoManager.getInstance().register(0, AnnoBizType.SHARE_SCREEN);
        controller = Robolectric.buildActivity(ZMActivity.class).setup();
        host = controller.get();
        container = new AnnoContainerView(host);
        host.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.bindLifecycleOwner(host);
        AnnoManager.getInstance().getBizApi().openAnnotation(host, false);
        AnnoManager.getInstance().getBizApi().setDisplayArea(new int[] {0, 0, 1000, 800});
        // Drains the looper so work posted while the annotation opens runs before the view model
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The view model whose live values the tests set to trigger the container's reactions.
        events = AnnoManager.getInstance().getViewModel();
    }

    @After
    public void unregister() {
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
        controller.destroy();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void anInterruptingSavePausesTheAnnotationAndAsks() {
        // The interrupt event carries no value; setting null still notifies the observers.
        events.getSaveInteruptAnnotation().setValue(null);
        shadowOf(Looper.getMainLooper()).idle();

        // The container must both pause the annotation and add the interrupt dialog under its tag.
        assertTrue(AnnoManager.getInstance().getBizApi().isPaused());
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("AnnoSaveInteruptDialog"));
    }

    @Test
    public void aFinishedSaveShowsItsResult() {
        // A failed save result is enough to make the result dialog appear.
        events.getSaveResult().setValue(AnnoSaveResultType.SAVE_FAIL);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("AnnoSavePageResultDialog"));
    }

    @Test
    public void theSaveResultDismissesItselfAfterTheAppWentToTheBackground() {
        events.getSaveResult().setValue(AnnoSaveResultType.SAVE_FAIL);
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the host to the background and saves its state while the result dialog is showing.
        controller.pause().stop().saveInstanceState(new Bundle());

        // Advances the main looper clock by two seconds so that delayed work comes due; the dialog
        // must then be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNull(host.getSupportFragmentManager().findFragmentByTag("AnnoSavePageResultDialog"));
    }

    @Test
    public void theSharedContentHearsTheToolbarOpeningBeforeItShows() {
        List<AnnotateUIState> states = new ArrayList<>();
        container.setShareContentViewListener(new AnnoShareContentListener() {
            @Override
            public void onRepaintAnno() {
            }

            @Override
            public void beforeUISwitchState(@NonNull AnnotateUIState state) {
                states.add(state);
            }

            @Nullable
            @Override
            public Bitmap getContentBitmap() {
                // No content bitmap is needed; only the state notifications are checked.
                return null;
            }
        });

        // Tapping the entrance button starts the toolbar opening; one second of looper time lets
        // posted or delayed steps run.
        container.findViewById(R.id.btnEntrance).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The first state the listener hears is SHOW_BAR.
        assertEquals(AnnotateUIState.SHOW_BAR, states.get(0));
    }

    @Test
    public void whileAToolIsPickedThePenAndTheTextBoxReachTheCore() {
        AnnoWindowSink sink = AnnoWindowSink.getInstance();
        ViewGroup layers = container.findViewById(R.id.annoCoreViewContainer);
        // The last child of the core view container is the view that gets the touch events below.
        View input = layers.getChildAt(layers.getChildCount() - 1);
        EditText textBox = container.findViewById(R.id.annotateTextBox);
        // Sets the pick status on before the touch and the text edit, since both are checked while
        // a tool is picked.
        sink.updatePickStatus(0, 0, true);

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 30, 40, 0);
        // The input view must consume the down event, and the shadow then records it as its first
        // call.
        assertTrue(input.dispatchTouchEvent(down));

        // Begin-editing from the sink shows the text box; end-editing below must hide it and hand
        // the typed text to the native window.
        sink.textBoxBegingEditing(0, 0, 100, 50);
        assertEquals(View.VISIBLE, textBox.getVisibility());
        textBox.setText("Hi");
        sink.textBoxEndEditing(0, 0);
        // Drains the looper so work posted by end-editing runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, textBox.getVisibility());
        assertEquals("down 30,40", ShadowAnnoWindow.calls.get(0));
        assertTrue(ShadowAnnoWindow.calls.contains("text Hi"));
    }
}
