package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ICallService;
import us.zoom.zphone.zpbx.server.IPBXCallService;

/**
 * PHONE-2: numbers typed on the phone tab's keypad page, after a sign-in from the launcher, reach the core's call
 * service when dialled; an empty number sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SipDialKeyboardFragmentTest.ShadowCalls.class, SipDialKeyboardFragmentTest.ShadowPbxCalls.class})
public class SipDialKeyboardFragmentTest {
    private static final int[] DIGITS = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
            R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};

    /** The core's call service: the calls it is asked to place. */
    @Implements(ICallService.class)
    public static class ShadowCalls {
        static final List<PhoneProtos.CmmCallPeerDataBaseProto> placed = new ArrayList<>();

        @Implementation
        protected static boolean callPeerWithDataImpl(long handle, byte[] data) throws Exception {
            placed.add(PhoneProtos.CmmCallPeerDataBaseProto.parseFrom(data));
            return true;
        }
    }

    /**
     * The PBX call service the dial pad uses, named on its own: Robolectric keeps the shadow it chose for a subclass
     * in an earlier test of the same sandbox unless the subclass's own entry changes.
     */
    @Implements(IPBXCallService.class)
    public static class ShadowPbxCalls extends ShadowCalls {
    }

    @Before
    public void setUp() {
        ShadowCalls.placed.clear();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void dialledNumbersReachTheCoresCall() {
        IMActivity activity = SignInSupport.openMainTabs();
        click(activity.findViewById(R.id.navigationTabs), "Phone");
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        click(activity.getWindow().getDecorView(), activity.getString(R.string.zm_btn_keypad_61381));
        View pad = tab.requireView();

        dial(pad, "");
        assertTrue(ShadowCalls.placed.isEmpty());

        dial(pad, "4085550123");
        dial(pad, "6505550187#");
        assertEquals(2, ShadowCalls.placed.size());
        assertEquals("4085550123", ShadowCalls.placed.get(0).getPeerUri());
        assertEquals("6505550187#", ShadowCalls.placed.get(1).getPeerUri());
    }

    private static void dial(View pad, String number) {
        for (char key : number.toCharArray()) {
            pad.findViewById(key == '#' ? R.id.btnKeyNO : DIGITS[key - '0']).performClick();
        }
        pad.findViewById(R.id.btnDial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View root, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
