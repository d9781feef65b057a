package us.zoom.zphone.zpbx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.videomeetings.R;

/**
 * PHONE-2: numbers typed on the phone tab's keypad page, after a sign-in from the launcher, reach the core's call
 * service when dialled; an empty number sends nothing. The page is laid out at phone size (1080x1920) and its number
 * field, keys and dial button show before they are tapped.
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
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dialledNumbersReachTheCoresCall() {
        IMActivity activity = SignInSupport.openMainTabs();
        click(activity.findViewById(R.id.navigationTabs), "Phone");
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        click(activity.getWindow().getDecorView(), activity.getString(R.string.zm_btn_keypad_61381));
        View pad = tab.requireView();
        assertShown(pad.findViewById(R.id.txtDialNum));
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
            View button = pad.findViewById(key == '#' ? R.id.btnKeyNO : DIGITS[key - '0']);
            assertShown(button);
            button.performClick();
        }
        View dial = pad.findViewById(R.id.btnDial);
        assertShown(dial);
        dial.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view shows on the 1080x1920 screen with a size that takes a tap (at least 48dp square). */
    private static void assertShown(View view) {
        // The screen is drawn frame by frame for half a second, so a page scroll the tap started finishes.
        View screen = view.getRootView();
        for (int frame = 0; frame < 30; frame++) {
            SignInSupport.layOut(screen);
            screen.draw(new Canvas());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int min = Math.round(48 * view.getResources().getDisplayMetrics().density);
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " shows", view.isShown()
                && view.getWidth() >= min && view.getHeight() >= min && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920);
    }

    private static void click(View root, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        View target = found.get(0);
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
