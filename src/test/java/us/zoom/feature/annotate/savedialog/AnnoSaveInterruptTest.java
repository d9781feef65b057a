/*
 * Exercises the prompt shown after a save interrupts the screen-share annotation. Setup resets the
 * components, registers the annotation, opens it in a host activity and reports the interrupt. One
 * test taps the negative button. It expects the annotation closed, the stop event to carry the
 * compat instance's config and the dialog gone. The other test shows the dialog with true as its
 * second argument. After eleven seconds of looper time it expects exactly one save request and the
 * skip check to be false again.
 */
package us.zoom.feature.annotate.savedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.component.sdk.annotatedef.def.AnnoBizType;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * The prompt after a save interrupted the annotation: "Do not save" closes the annotation, and a
 * countdown that runs out asks for the save.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnoSaveInterruptTest {

    private ZMActivity host;
    private IAnnoBizApi bizApi;

    @Before
    public void openTheScreenShareAnnotation() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        CompatAnnoManager.getInstance().register(0, AnnoBizType.SHARE_SCREEN);
        host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        bizApi = AnnoManager.getInstance().getBizApi();
        bizApi.openAnnotation(host, false);
        // Reporting the interrupt is what leaves the annotation paused, as the first test asserts
        // before anything else.
        bizApi.onSaveInterrupted(host);
    }

    @After
    public void unregister() {
        CompatAnnoManager.getInstance().unregister(AnnoBizType.SHARE_SCREEN);
    }

    @Test
    public void doNotSaveClosesTheAnnotation() {
        assertTrue(bizApi.isPaused());
        AnnoSaveInteruptDialog.show(host, false);
        FragmentManager fm = host.getSupportFragmentManager();
        AnnoSaveInteruptDialog dialog = (AnnoSaveInteruptDialog) fm.findFragmentByTag("AnnoSaveInteruptDialog");
        assertNotNull(dialog);

        ((ZmAlertDialog) dialog.getDialog()).getButtonView(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(bizApi.isShowing());
        // The stop event's value must equal the config of the registered compat instance.
        assertEquals(CompatAnnoManager.getInstance().getCompatAnnoInst().getConfig(),
                AnnoManager.getInstance().getViewModel().getStopEvent().getValue());
        assertNull(fm.findFragmentByTag("AnnoSaveInteruptDialog"));
    }

    @Test
    public void countdownRunningOutAsksForTheSave() {
        AtomicInteger saves = new AtomicInteger();
        // Counts each save request the view model emits, with the host as lifecycle owner so the
        // observer is active.
        AnnoManager.getInstance().getViewModel().getSaveAnnotation().observe(host, v -> saves.incrementAndGet());
        AnnoSaveInteruptDialog.show(host, true);
        // While the dialog is shown with true, shouldSkipDialog reports true.
        assertTrue(AnnoSaveInteruptDialog.shouldSkipDialog(host));

        // Eleven seconds of main looper time; the single save expected below shows that the
        // countdown ran out within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));

        assertEquals(1, saves.get());
        // Once the countdown has ended, shouldSkipDialog is false again.
        assertFalse(AnnoSaveInteruptDialog.shouldSkipDialog(host));
    }
}
