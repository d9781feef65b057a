/*
 * Drives the AI Companion status manager through its summary-info path and checks which dialog the
 * activity ends up with. Setup empties the conference context's cached user lists and initializes
 * MainboardGate. Teardown cleans up the manager the test created and then releases the gate, so
 * each test starts without state from the one before. The test builds an activity, initializes the
 * manager, calls showSummaryInfo on the activity's view model and drains the main looper. It then
 * expects no notice panel, and a tip dialog whose message is the summary warning string.
 */
package us.zoom.aicplus.conf.dialog.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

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

import us.zoom.aicplus.conf.dialog.bottomsheet.ZmAicPlusNoticePanelBottomSheet;
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.businessline.meeting.feature.bar.status.manager.business.ZmAicPlusStatusManager;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;

/**
 * The AI Companion status manager hears the summary-info signal while the meeting needs no notice
 * panel: the tip dialog comes up with the summary tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SummaryTipTest.ShadowAicSettings.class})
public class SummaryTipTest {

    /** The core: the summary is on, queries and voice recording summary are off. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static long getFeatureFlagsImpl() {
            // Every AicSettings feature-flag read returns this fixed value while the class runs,
            // so the manager sees the same feature mix on each call.
            return 32L;
        }
    }

    // Held in a field so tearDown can clean up the manager even when an assertion fails partway
    // through.
    private ZmAicPlusStatusManager manager;

    // Clearing the cached user lists by reflection makes the conference context build them again
    // inside this test.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        // Null when the test failed before the manager was created.
        if (manager != null) {
            manager.cleanup();
        }
        // Released after the manager's cleanup, the reverse of the setup order.
        MainboardGate.release();
    }

    @Test
    public void summaryInfoWithoutNoticePanelShowsTheSummaryTip() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        manager = new ZmAicPlusStatusManager(ZmMeetingSDKMgr.INSTANCE, activity.getApplicationContext());
        manager.initialize();
        // Idling runs whatever initialize posted to the main thread before the summary signal is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();

        ((AicPlusUniversalUiViewModel) ViewModelHelper.getInstance()
                .getViewModel(activity, AicPlusUniversalUiViewModel.class)).showSummaryInfo();
        // The dialog work is posted, so the fragment manager holds the fragments only after the
        // looper is drained.
        shadowOf(Looper.getMainLooper()).idle();

        // A notice panel here would mean the manager took the panel path rather than the tip path.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ZmAicPlusNoticePanelBottomSheet.TAG));
        DialogFragment tip = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZmAicPlusTipDialogFragment.class.getName());
        assertNotNull(tip);
        // The message is read from the platform message view of the dialog, which exists only once
        // the dialog has been shown.
        TextView message = tip.getDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(AppResources.string.zm_summary_tip_warn_msg_576027), message.getText().toString());
    }
}
