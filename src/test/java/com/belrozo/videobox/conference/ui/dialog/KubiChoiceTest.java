/*
 * Checks that picking the first row of the choice dialog, shown over an empty subclass of the
 * meeting screen, starts SimpleActivity. The test shows the dialog through its static helper and
 * drains the main looper. It then looks the fragment up by its class-name tag and finds the
 * dialog's ListView by walking the window's view tree. Finally it clicks row 0 and reads the next
 * intent that the Robolectric shadow recorded as started.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.ActivityLauncher;

/** In a meeting, the Kubi dialog's Settings choice opens the meeting settings (with the Kubi stand's option). */
@RunWith(RobolectricTestRunner.class)
public class KubiChoiceTest {

    /**
     * Empty concrete subclass, so Robolectric can build and set up the meeting activity directly.
     */
    public static class TestConfActivity extends ZmConfActivity {
    }

    @Before
    public void forgetEarlierStarts() {
        // A start of the same screen shortly before (another test) would be taken for a double tap.
        ActivityLauncher.prepare();
    }

    @Test
    public void settingsChoiceOpensTheMeetingSettings() {
        TestConfActivity conf = Robolectric.buildActivity(TestConfActivity.class).setup().get();
        ZmNewKubiChoiceFragment.showDialog(conf.getSupportFragmentManager());
        // Lets pending main-looper work, such as the fragment commit, run before the lookup by
        // class-name tag; without it the lookup can come back null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) conf.getSupportFragmentManager()
                .findFragmentByTag(ZmNewKubiChoiceFragment.class.getName());
        assertNotNull(fragment);
        ListView list = findList(fragment.getDialog().getWindow().getDecorView());
        assertNotNull(list);

        // performItemClick needs a row view, so the adapter builds the one for position 0 with no
        // view to reuse; the test relies on row 0 being the Settings choice.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the oldest intent the shadow recorded, so null here would
        // mean that no start was made at all.
        Intent started = shadowOf(conf).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SimpleActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * Depth-first search in pre-order: it returns the view itself if it is a ListView, otherwise
     * the first match among its children, and null when the subtree holds none. A view that is
     * neither a list nor a group ends that branch.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
