/*
 * Checks that a paste into the SMS input is refused while the shadowed feature toggle reports
 * pasting as restricted. The clipboard is loaded with text and paste is invoked through the
 * context-menu path. The test then expects a false return, an empty field and a showing dialog.
 * The gate's static loaded flag is set before the activity is built and cleared after each test,
 * so later tests start with it unset.
 */
package us.zoom.zphone.zpbx.ui.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;

/** SMS input: while the account's policy restricts pasting, a paste inserts nothing and says why. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsCommandEditTextTest.ShadowToggle.class)
public class SmsCommandEditTextTest {

    /**
     * Replaces the toggle's static implementation so every test in this class runs with SMS
     * pasting restricted.
     */
    @Implements(FeatureToggle.class)
    public static class ShadowToggle {
        @Implementation
        protected static boolean isSmsPasteRestrictedImpl() {
            return true;
        }
    }

    @After
    public void tearDown() {
        // Clears the static flag so the true value set by the test does not carry over into later
        // tests in the same JVM.
        ReflectionHelpers.setStaticField(MainboardGate.class, "loaded", false);
    }

    @Test
    public void restrictedPasteInsertsNothingAndExplains() {
        // Set before the activity and edit text are built, so the gate counts as loaded for all of
        // their construction and use.
        ReflectionHelpers.setStaticField(MainboardGate.class, "loaded", true);
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("sms", "call me"));
        SmsCommandEditText edit = new SmsCommandEditText(host);

        // A false return, an empty field and a showing latest dialog together show that the clip
        // text was never inserted and that the refusal was explained to the user.
        assertFalse(edit.onTextContextMenuItem(android.R.id.paste));
        assertEquals("", edit.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
