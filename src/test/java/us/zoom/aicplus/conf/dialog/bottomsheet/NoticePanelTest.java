/*
 * Checks that ZmAicPlusStatusManager, once initialized on a plain ZMActivity, responds to the view
 * model's showSummaryInfo by adding the notice panel filled with the core's notice. Shadows report
 * the AI Companion button as shown and supply a notice with a description and one item. setUp
 * clears the conference context's user and instance lists, initializes MainboardGate, resets the
 * SDK manager and marks it initialized through a private field. tearDown cleans up the manager if
 * one was made, releases the gate and clears the flag again.
 */
package us.zoom.aicplus.conf.dialog.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.ConfAppProtos;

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

import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel;
import us.zoom.component.businessline.meeting.feature.bar.status.manager.business.ZmAicPlusStatusManager;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.universalui.ZmAicUniversalUiNative;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The AI Companion status manager hears the summary-info signal while the meeting shows the AI
 * Companion button: the notice panel comes up with the core's notice (description and AI apps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NoticePanelTest.ShadowAicUniversalUi.class, NoticePanelTest.ShadowConfInst.class})
public class NoticePanelTest {

    @Implements(ZmAicUniversalUiNative.class)
    public static class ShadowAicUniversalUi {
        /**
         * An instance-method shadow that returns true for every instance, so the button always
         * counts as shown.
         */
        @Implementation
        protected boolean isBtnAicNeedShowImpl(byte[] confInst) {
            return true;
        }
    }

    /** The core's AI Companion notice: a description and one AI app. */
    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected byte[] getAICompanionNoticeImpl(int confInstType) {
            // One item with id 1 and a title; the panel's adapter is expected to hold exactly this
            // item.
            return ConfAppProtos.AICompanionNotice.newBuilder()
                    .setDescription("AI apps in this meeting")
                    .addAICompanionItems(ConfAppProtos.AICompanionItem.newBuilder().setId(1).setTitle("Notes"))
                    .build().toByteArray();
        }
    }

    // Assigned only inside the test. tearDown checks it for null because a failure before the
    // assignment leaves it unset.
    private ZmAicPlusStatusManager manager;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        // The meeting instances anew, so they are made under this test's shadow.
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // The private flag is set by reflection, so the manager counts as initialized without its
        // initialize being called here.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", true);
    }

    @After
    public void tearDown() {
        if (manager != null) {
            // Cleanup comes before the gate release, in reverse order of setup.
            manager.cleanup();
        }
        MainboardGate.release();
        // Put back to false so that a later test does not inherit this test's state.
        ReflectionHelpers.setField(ZmMeetingSDKMgr.INSTANCE, "initialized", false);
    }

    @Test
    public void summaryInfoShowsTheCoreNoticeInThePanel() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the panel.
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        manager = new ZmAicPlusStatusManager(ZmMeetingSDKMgr.INSTANCE, activity.getApplicationContext());
        manager.initialize();
        // Idles so that any work initialize posted has run before the signal is sent.
        shadowOf(Looper.getMainLooper()).idle();

        ((AicPlusUniversalUiViewModel) ViewModelHelper.getInstance()
                .getViewModel(activity, AicPlusUniversalUiViewModel.class)).showSummaryInfo();
        // The panel appears only after this idle lets the signal's handling run.
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by its TAG; null means the signal did not bring the panel up.
        ZmAicPlusNoticePanelBottomSheet panel = (ZmAicPlusNoticePanelBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag(ZmAicPlusNoticePanelBottomSheet.TAG);
        assertNotNull(panel);
        // The text must match the shadow's description exactly.
        assertEquals("AI apps in this meeting", panel.mTxtAiAppsDesc.getText().toString());
        assertEquals(1, panel.mAdapter.getItemCount());
    }
}
