/*
 * Tests the call-forward settings page against the call manager shadow, which records each
 * forwarding setting handed to the core and keeps the one in force. setUp opens the main tabs and
 * notes how many settings were already recorded, so sent() reports only this test's save and fails
 * if more than one was made. Forwarding to a number is sent only after the confirmation dialog's
 * positive button is clicked. Turning forwarding off is sent on Save with no dialog click and
 * leaves no forwarding in force. Pages are hosted in built activities, and the main looper is
 * idled after each step that posts work.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * PHONE-12: forwarding calls to a number: after the user agrees to forward outside the account, the setting goes to the
 * core's call forwarding API (the stand-in of stubs/us/zoom/nativecore), which keeps it; turning forwarding off drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSettingCallForwardFragmentTest {

    /**
     * The main tabs activity opened in setUp; the phone-size test opens the phone settings from
     * it.
     */
    static IMActivity main;
    /** How many forwarding settings the core had been handed when the test began (the list lasts across tests). */
    private int savedBefore;

    @Before
    public void setUp() {
        main = SignInSupport.openMainTabs();
        savedBefore = ShadowCmmSIPCallManager.savedForwardings().size();
    }

    /** The setting the core was handed during this test (null if none), checking it is the one it keeps in force. */
    private PhoneProtos.CmmPBXCallForwardingConfigDataProto sent() {
        List<PhoneProtos.CmmPBXCallForwardingConfigDataProto> saved = ShadowCmmSIPCallManager.savedForwardings();
        if (saved.size() == savedBefore) {
            return null;
        }
        // Any count above the baseline other than one means the save reached the core more than
        // once.
        assertEquals("one setting saved", savedBefore + 1, saved.size());
        return saved.get(saved.size() - 1);
    }

    private static PhoneSettingCallForwardFragment openPage() {
        // The page is added straight to a plain activity instead of being reached through the
        // settings.
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallForwardFragment page = new PhoneSettingCallForwardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void forwardingToANumberIsSentAfterTheUserAgrees() {
        PhoneSettingCallForwardFragment page = openPage();
        page.requireView().findViewById(R.id.radioCallForwardToNumber).performClick();
        Intent number = new Intent().putExtra("result_formated_number", "+1 415-555-0100").putExtra("result_phone_number", "+14155550100");
        // Feeds the number picker's result straight to the page: a formatted number for display
        // and the plain number that is sent.
        page.onActivityResult(PhoneSettingCallForwardFragment.REQUEST_CODE_NUMBER, Activity.RESULT_OK, number);
        page.requireView().findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save alone only shows the confirmation, so nothing has reached the core yet.
        assertNull(sent());

        ((ZMPrismDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneProtos.CmmPBXCallForwardingConfigDataProto sent = sent();
        assertEquals("+14155550100", sent.getForwardNumber());
        // The sent type is the NUMBER constant's ordinal plus one.
        assertEquals(PhoneSettingCallForwardFragment.ForwardType.NUMBER.ordinal() + 1, sent.getForwardType());
        // The setting in force in the core shadow must be the exact message that was sent.
        assertEquals("the core keeps it in force", sent, ShadowCmmSIPCallManager.forwarding());
        assertTrue("the saved page closes", page.requireActivity().isFinishing());
    }

    /** From sign-in at phone size: Settings -> Phone -> Call forwarding, a made-up number picked, Save sends it to the core. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void forwardingToANumberPickedFromThePhoneSettingsIsSaved() {
        SimpleActivity settings = PhoneSettingCallOutFragmentTest.openPhoneSettings(main);
        SignInSupport.tap(settings, R.id.optionCallForward);
        SimpleActivity forward = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignInSupport.tap(forward, R.id.radioCallForwardToNumber);
        SignInSupport.tap(forward, R.id.optionCallForwardTargetNoSetTip);
        // Tapping the target row starts the number page for a result; the intent is kept so the
        // result can be delivered back.
        Intent opened = shadowOf(forward).getNextStartedActivityForResult().intent;
        SimpleActivity numberPage = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) numberPage.findViewById(R.id.editNumber)).setText("4155550142");
        // Typing ten digits and saving sets the number page's result.
        SignInSupport.tap(numberPage, R.id.btnSave);
        // Robolectric does not return the result on its own, so it is handed to the forward page
        // by hand.
        shadowOf(forward).receiveResult(opened, shadowOf(numberPage).getResultCode(), shadowOf(numberPage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the ending is checked, so any formatting or prefix the page adds is allowed.
        assertTrue(((TextView) forward.findViewById(R.id.txtCallForwardTargetValue)).getText().toString().endsWith("4155550142"));

        // Saving again still needs the confirmation before anything is sent.
        SignInSupport.tap(forward, R.id.rightButton);
        ((ZMPrismDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneProtos.CmmPBXCallForwardingConfigDataProto sent = sent();
        assertTrue(sent.getForwardNumber(), sent.getForwardNumber().endsWith("4155550142"));
        assertEquals(PhoneSettingCallForwardFragment.ForwardType.NUMBER.ordinal() + 1, sent.getForwardType());
        assertEquals("the core keeps it in force", sent, ShadowCmmSIPCallManager.forwarding());
    }

    @Test
    public void turningForwardingOffAsksTheCoreToTurnItOff() {
        // Runs the first test's steps so a forwarding to a number is in force in the core before
        // this page opens.
        forwardingToANumberIsSentAfterTheUserAgrees();
        PhoneSettingCallForwardFragment page = openPage();
        // the page opens on the forwarding in force, to that number
        assertTrue(((TextView) page.requireView().findViewById(R.id.txtCallForwardTargetValue)).getText().toString()
                .endsWith("415-555-0100"));

        // Turning forwarding off needs no confirmation: Save alone must clear the forwarding in
        // force.
        page.requireView().findViewById(R.id.radioCallForwardTurnOff).performClick();
        page.requireView().findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull("forwarding is off in the core", ShadowCmmSIPCallManager.forwarding());
        assertTrue("the page closes", page.requireActivity().isFinishing());
    }
}
