package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragmentTest;

/**
 * PHONE-9: a new fax opened from the phone tab, after a sign-in from the launcher, to the numbers typed in To is saved
 * as a draft with those recipients and the note, and that draft is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, FaxAttachmentPreviewTest.ShadowLines.class,
        PBXFaxCreateFragmentTest.ShadowFaxService.class, PBXFaxCreateFragmentTest.ShadowFaxDataService.class})
public class PBXFaxCreateFragmentTest {

    static final List<PhoneProtos.CmmPBXFaxInputProto> saved = new ArrayList<>();
    static final List<String> sent = new ArrayList<>();

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean requestSendFaxFromDraftImpl(long handle, String faxId) {
            sent.add(faxId);
            return true;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        @Implementation
        protected byte[] saveDraftImpl(long handle, byte[] faxInput) throws Exception {
            PhoneProtos.CmmPBXFaxInputProto input = PhoneProtos.CmmPBXFaxInputProto.parseFrom(faxInput);
            saved.add(input);
            return PhoneProtos.CmmFaxDraftItemProto.newBuilder().setId("draft-1")
                    .addAllRecipients(input.getRecipientsList()).setNote(input.getNote()).build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        saved.clear();
        sent.clear();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void sendSavesTheDraftAndSendsIt() {
        IMActivity main = SignInSupport.openMainTabs();
        click(main.findViewById(R.id.navigationTabs), "Phone");
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        tab.showFaxCreateDialog();
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EditText to = host.findViewById(R.id.edtTo);
        to.setText("+14155550100, +14155550111");
        ((ZMPrismTextField) host.findViewById(R.id.etEnterNote)).setText("Signed contract");
        host.findViewById(R.id.btnSend).performClick();

        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getRecipientsCount());
        assertEquals("Signed contract", saved.get(0).getNote());
        assertEquals(List.of("draft-1"), sent);
        assertTrue(host.isFinishing());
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
