package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingAPI;
import us.zoom.zphone.zpbx.server.IPBXModule;

/** PHONE-12: forwarding calls to a number: after the user agrees to forward outside the account, the setting goes to the core. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingCallForwardFragmentTest.ShadowPbxModule.class,
        PhoneSettingCallForwardFragmentTest.ShadowForwardingApi.class})
public class PhoneSettingCallForwardFragmentTest {

    static PhoneProtos.CmmPBXCallForwardingConfigDataProto sent;
    static int turnedOff;
    static IMActivity main;

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getCallForwardingAPIImpl(long handle) {
            return 5L;
        }
    }

    @Implements(CmmPBXCallForwardingAPI.class)
    public static class ShadowForwardingApi {
        @Implementation
        protected int updateForwardingConfigImpl(long handle, byte[] configData) throws Exception {
            sent = PhoneProtos.CmmPBXCallForwardingConfigDataProto.parseFrom(configData);
            return 0;
        }

        @Implementation
        protected int turnOffForwardingImpl(long handle) {
            turnedOff++;
            return 0;
        }
    }

    @Before
    public void setUp() {
        sent = null;
        turnedOff = 0;
        main = SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void forwardingToANumberIsSentAfterTheUserAgrees() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallForwardFragment page = new PhoneSettingCallForwardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.requireView().findViewById(R.id.radioCallForwardToNumber).performClick();
        Intent number = new Intent().putExtra("result_formated_number", "+1 415-555-0100").putExtra("result_phone_number", "+14155550100");
        page.onActivityResult(PhoneSettingCallForwardFragment.REQUEST_CODE_NUMBER, Activity.RESULT_OK, number);
        page.requireView().findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, sent);

        ((ZMPrismDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+14155550100", sent.getForwardNumber());
        assertEquals(PhoneSettingCallForwardFragment.ForwardType.NUMBER.ordinal() + 1, sent.getForwardType());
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
        Intent opened = shadowOf(forward).getNextStartedActivityForResult().intent;
        SimpleActivity numberPage = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) numberPage.findViewById(R.id.editNumber)).setText("4155550142");
        SignInSupport.tap(numberPage, R.id.btnSave);
        shadowOf(forward).receiveResult(opened, shadowOf(numberPage).getResultCode(), shadowOf(numberPage).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) forward.findViewById(R.id.txtCallForwardTargetValue)).getText().toString().endsWith("4155550142"));

        SignInSupport.tap(forward, R.id.rightButton);
        ((ZMPrismDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sent.getForwardNumber(), sent.getForwardNumber().endsWith("4155550142"));
        assertEquals(PhoneSettingCallForwardFragment.ForwardType.NUMBER.ordinal() + 1, sent.getForwardType());
    }

    @Test
    public void turningForwardingOffAsksTheCoreToTurnItOff() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        PhoneSettingCallForwardFragment page = new PhoneSettingCallForwardFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        page.requireView().findViewById(R.id.radioCallForwardTurnOff).performClick();
        page.requireView().findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, turnedOff);
        assertEquals(null, sent);
    }
}
