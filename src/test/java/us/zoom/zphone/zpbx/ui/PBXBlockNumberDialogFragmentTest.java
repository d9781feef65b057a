/*
 * Checks that blocking a number as spam from a call history row reaches the call log service. The
 * shadowed module supplies the call log service, that service's shadow parses and stores the block
 * request, and the shadowed flag turns normal blocking on. The test opens the Phone tab and asks
 * the tab's shared view model to block a number. It then picks the first reason in the context
 * menu, confirms the block dialog with its positive button, and reads the stored request's reason
 * and owner name. setUp clears the stored request, and tearDown closes the main tabs.
 */
package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PhoneTabSharedViewModel;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.history.CmmCallLogService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * PHONE-21: on the phone tab of a user signed in from the launcher, blocking a call history row's number as spam asks
 * the phone system's call log to block it, with that reason.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PBXBlockNumberDialogFragmentTest.ShadowPbxModule.class,
        PBXBlockNumberDialogFragmentTest.ShadowCallLogService.class, PBXBlockNumberDialogFragmentTest.ShadowFlags.class})
public class PBXBlockNumberDialogFragmentTest {
    // Extends the shared module shadow and adds a fixed call log service value, whatever the
    // handle.
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getSIPCallLogServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(CmmCallLogService.class)
    public static class ShadowCallLogService {
        /**
         * Holds the last parsed block request; it is static so the test can read what the shadow
         * instance stored.
         */
        static PhoneProtos.CmmSIPCallBlockNumberParamList blocked;

        @Implementation
        protected boolean blockPhoneNumberImpl(long handle, byte[] data) throws Exception {
            // Parses the bytes the service received; malformed bytes would throw, which the throws
            // clause lets pass.
            blocked = PhoneProtos.CmmSIPCallBlockNumberParamList.parseFrom(data);
            return true;
        }
    }

    /** The account lets the user block numbers as spam (the core's switch). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        /**
         * Turns normal number blocking on for every test in this class.
         */
        @Implementation
        protected static boolean isNormalBlockEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        // Resetting before each test keeps a request stored by an earlier test from satisfying the
        // assertions.
        ShadowCallLogService.blocked = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void spamReasonBlocksTheRowNumberThroughTheCallLog() {
        IMActivity host = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        host.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the navigation tabs contains "Phone", so the tap is not ambiguous.
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gets the Phone tab fragment through the host-scoped navigation view model, keyed by the
        // phone tab constant.
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(host).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);

        // A history row's Block: its page hands the row's number to the tab, which asks for the reason.
        new ViewModelProvider(tab).get(PhoneTabSharedViewModel.class)
                .blockNumber(0, new BlockNumberParams("+14085550100", "Ann Lee", 3));
        // Runs the posted work that shows the reason menu before the menu is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        BaseContextMenuDialog reasons = (BaseContextMenuDialog) host.getSupportFragmentManager()
                .findFragmentByTag(BaseContextMenuDialog.TAG);
        // Picks item 0, which yields the reason "Spam Calls" checked below.
        reasons.onItemClick(null, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The confirm dialog is found by its class name tag, and clicking its positive button
        // submits the block.
        PBXBlockNumberDialogFragment dialog = (PBXBlockNumberDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(PBXBlockNumberDialogFragment.class.getName());
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirm work run before the shadow's stored request is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The first entry of the parsed list carries the chosen reason and the owner name "Ann
        // Lee" from BlockNumberParams.
        PhoneProtos.CmmSIPCallBlockNumberParam param = ShadowCallLogService.blocked.getParams(0);
        assertEquals("Spam Calls", param.getReason());
        assertEquals("Ann Lee", param.getOwnerName());
    }
}
