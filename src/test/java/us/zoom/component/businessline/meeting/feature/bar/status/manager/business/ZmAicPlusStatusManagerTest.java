package us.zoom.component.businessline.meeting.feature.bar.status.manager.business;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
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

import us.zoom.aicplus.conf.dialog.turnoff.ZmAicTurnOnAgainFeaturesDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The status bar starts its AI Companion manager as a co-host joins a meeting whose summary was turned
 * off: the AI Companion status (the prompt to turn it on again) comes up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ZmAicPlusStatusManagerTest.ShadowAicSettings.class, ZmAicPlusStatusManagerTest.ShadowUserList.class,
        ZmAicPlusStatusManagerTest.ShadowUser.class})
public class ZmAicPlusStatusManagerTest {

    /** The core: the AI Companion is on for the account, and the summary (32) was turned off. */
    @Implements(AicSettings.class)
    public static class ShadowAicSettings {
        @Implementation
        protected static boolean isEnabledImpl() {
            return true;
        }

        @Implementation
        protected static byte[] getAicCompanionStatusWhenHostCohostJoinImpl() {
            return ConfAppProtos.AICompanionStatusWhenHostCohostJoin.newBuilder().setAicOption(32).build().toByteArray();
        }
    }

    @Implements(CmmUserList.class)
    public static class ShadowUserList {
        @Implementation
        protected long getMyselfImpl(int confInstType) {
            return 1;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected boolean isHostCoHostImpl(long handle) {
            return true;
        }
    }

    private ZmAicPlusStatusManager manager;
    private boolean gateWasLoaded;

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mUserLists")).clear();
        gateWasLoaded = MainboardGate.isLoaded();
        MainboardGate.initialize();
    }

    @After
    public void tearDown() {
        if (manager != null) {
            manager.cleanup();
        }
        // The gate stays as the application left it (loaded at start), so later tests see the core.
        if (!gateWasLoaded) {
            MainboardGate.release();
        }
    }

    @Test
    public void aCoHostJoiningSeesTheAiCompanionStatus() {
        FragmentActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        manager = new ZmAicPlusStatusManager(ZmMeetingSDKMgr.INSTANCE, activity.getApplicationContext());

        manager.initialize();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager()
                .findFragmentByTag(ZmAicTurnOnAgainFeaturesDialogFragment.class.getName()));
    }
}
