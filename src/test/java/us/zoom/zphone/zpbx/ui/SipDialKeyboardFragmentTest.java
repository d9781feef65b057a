package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;

/**
 * PHONE-2: numbers typed on the phone tab's keypad page, after a sign-in from the launcher, reach the core's call
 * service when dialled; an empty number sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SipDialKeyboardFragmentTest {
    private static final int[] DIGITS = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
            R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};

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
        List<String> placed = ShadowCmmSIPCallManager.placedCalls();
        int before = placed.size();

        dial(pad, "");
        assertEquals(before, placed.size());

        dial(pad, "4085550123");
        dial(pad, "6505550187#");
        assertEquals(List.of("4085550123", "6505550187#"), placed.subList(before, placed.size()));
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
