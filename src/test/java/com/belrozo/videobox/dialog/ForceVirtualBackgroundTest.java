/*
 * Checks that the cannot-start-video dialog, shown for code 0x100 in a Robolectric activity,
 * starts the video effects activity when its positive button is pressed. The shadowed native check
 * makes every meeting instance read as connected. setUp empties the cached meeting instances
 * before initializing MainboardGate, so they are built again under this test's shadow. tearDown
 * releases the gate for the next test. The main looper is idled after each UI step, because
 * fragment commits and click handlers are posted rather than run at once.
 */
package com.belrozo.videobox.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmConfInst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.businessline.meeting.feature.videoeffects.ZmMeetingVideoEffectsActivity;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** The meeting requires a virtual background the user has not added: the video alert's Add opens the video effects page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ForceVirtualBackgroundTest.ShadowConfInst.class)
public class ForceVirtualBackgroundTest {

    /**
     * Whatever instance type is passed, the connection check returns true, so the dialog path
     * never needs a real native meeting.
     */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected boolean isConfConnectedImpl(int confInstType) {
            return true;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void addOpensTheVideoEffectsPage() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit the dialog.
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // 0x100: a virtual background must be added before the video starts.
        CannotStartVideoDialog.showDialog(activity.getSupportFragmentManager(), 0x100);
        // showDialog commits the fragment asynchronously; idling runs the commit, and without it
        // findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(CannotStartVideoDialog.TAG);
        assertNotNull(dialog);

        ((ZmAlertDialog) dialog.getDialog()).getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted, such as the activity start that is checked next.
        shadowOf(Looper.getMainLooper()).idle();

        // Returns null when nothing was started, which assertNotNull turns into a failure.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ZmMeetingVideoEffectsActivity.class.getName(), started.getComponent().getClassName());
    }
}
