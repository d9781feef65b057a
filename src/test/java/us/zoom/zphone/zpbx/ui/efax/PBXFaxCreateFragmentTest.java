package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragmentTest;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragment;

/**
 * PHONE-9: New fax in the Phone tab's top-bar menu, after a sign-in from the launcher, opens the fax compose page, whose
 * labelled cover row and send button are tapped at phone size (1080x1920); the cover row opens the cover pages; a fax
 * to the numbers typed in To goes from the user's number (shown in From) and is saved by the core as a draft with
 * those recipients, the note and that caller number, and that draft is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PBXFaxCreateFragmentTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    /** The next page opened in SimpleActivity, which shows that fragment class. */
    private static Intent nextPage(Class<?> fragment) {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !SimpleActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(fragment.getSimpleName() + " opens", started);
        assertEquals(fragment.getName(), started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        return started;
    }

    private static SimpleActivity openNewFax() {
        PhonePBXTabFragmentTest.tapPhoneMenuRow(R.string.zm_pbx_fax_title_new_fax_644913);
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class, nextPage(PBXFaxCreateFragment.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void coverRowShowsItsLabelAndOpensTheCoverPages() {
        SimpleActivity host = openNewFax();
        SignInSupport.layOut(host.getWindow().getDecorView());
        TextView label = host.findViewById(R.id.labelCover);
        assertEquals("Cover page", label.getText().toString());
        assertTrue("the cover label shows", label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);

        SignInSupport.tap(host, R.id.optionCover);

        nextPage(FaxCoverFragment.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sendSavesTheDraftFromTheUsersNumberAndSendsIt() {
        SimpleActivity host = openNewFax();
        SignInSupport.layOut(host.getWindow().getDecorView());
        TextView from = host.findViewById(R.id.tvSelectMyNumber);
        assertEquals(PhoneNumberFormatter.formatNumber(ShadowCmmSIPCallManager.MY_NUMBER), from.getText().toString());
        assertTrue("the user's number shows in From", from.isShown() && from.getWidth() > 0 && from.getHeight() > 0);
        List<PhoneProtos.CmmFaxDraftItemProto> sent = ShadowCmmSIPCallManager.sentFaxes();
        int before = sent.size();

        EditText to = host.findViewById(R.id.edtTo);
        to.setText("+14155550100, +14155550111");
        ((ZMPrismTextField) host.findViewById(R.id.etEnterNote)).setText("Signed contract");
        SignInSupport.tap(host, R.id.btnSend);

        assertEquals(before + 1, sent.size());
        assertEquals(List.of("+14155550100", "+14155550111"), sent.get(before).getRecipientsList());
        assertEquals("Signed contract", sent.get(before).getNote());
        assertEquals(ShadowCmmSIPCallManager.MY_NUMBER, sent.get(before).getCallerNumber());
        assertTrue(host.isFinishing());
    }
}
