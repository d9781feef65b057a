/*
 * Shows the regulated-user disclaimer in a Robolectric activity, checks the message text and the
 * stay button, and checks that pressing stay removes the fragment. MainboardGate is initialized
 * before the test and released after it. The fragment is looked up by a fixed string tag rather
 * than by its full class name.
 */
package us.zoom.aicplus.conf.dialog.regulated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.RegulatedDisclaimerUiData;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * A regulated user is told the AI Companion runs: the disclaimer shows the message, and "Stay anyway"
 * keeps the user in the meeting and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegulatedUserDisclaimerTest {

    @Before
    public void setUp() {
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        MainboardGate.release();
    }

    @Test
    public void stayAnywayClosesTheDisclaimer() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        // The lookup tag is the simple class name; if the fragment were added under another tag,
        // the lookup would return null and getView would throw.
        String tag = "ZmAicPlusRegulatedUserDisclaimerDialogFragment";

        // Passes a title, a message, three nulls and true; the test expects the second string as
        // the shown message and the stay button to be visible.
        ZmAicPlusRegulatedUserDisclaimerDialogFragment.show(activity, new RegulatedDisclaimerUiData(
                "AI Companion is on", "This meeting uses AI Companion", null, null, null, true));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        View view = dialog.getView();
        assertEquals("This meeting uses AI Companion",
                ((TextView) view.findViewById(R.id.tx_regulated_user_normal_message)).getText().toString());
        View stay = view.findViewById(R.id.btn_stay_anyways);
        assertTrue(stay.getVisibility() == View.VISIBLE);

        stay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup after idling means the fragment was removed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
