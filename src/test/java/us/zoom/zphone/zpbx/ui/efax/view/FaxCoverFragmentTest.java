/*
 * Checks the cover picker of a new fax: it lists the account's cover templates, a second tap on
 * the picked cover clears the pick, and Save returns the pick to the fax screen. The fax screen is
 * opened from the phone tab after sign-in, and its cover option starts the picker for a result.
 * The picker is hosted in its own built activity, and its result code and intent are delivered
 * back to the fax screen by hand. ShadowPbxModule and the two fax service shadows here supply the
 * handle chain and two templates.
 */
package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.FaxCoverAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.efax.FaxAttachmentPreviewTest;

/**
 * PHONE-9: the cover option of a new fax opened from the phone tab lists the account's cover templates; a second tap on
 * a cover unpicks it, and Save hands the picked one back to the new fax.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, FaxAttachmentPreviewTest.ShadowLines.class,
        FaxCoverFragmentTest.ShadowFaxService.class, FaxCoverFragmentTest.ShadowFaxDataService.class})
public class FaxCoverFragmentTest {
    // Extends the shared IPBX module shadow with a fax service handle of 3; other fax tests list
    // this shadow in their @Config to get the same handle.
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getPBXFaxServiceAPIImpl(long handle) {
            return 3L;
        }
    }

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            // Data service handle 4, which the data service shadow below ignores.
            return 4L;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected byte[] getAllCoverTemplatesImpl(long handle) {
            // Two templates, cover-1 Standard and cover-2 Confidential, both with empty image
            // paths.
            return PhoneProtos.CmmFaxCoverListProto.newBuilder()
                    .addFaxCovers(PhoneProtos.CmmFaxCoverProto.newBuilder().setId("cover-1").setTitle("Standard").setImagePath(""))
                    .addFaxCovers(PhoneProtos.CmmFaxCoverProto.newBuilder().setId("cover-2").setTitle("Confidential").setImagePath(""))
                    .build().toByteArray();
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    // Clicks the row at position and idles, so the selection change is applied before the next
    // assertion.
    private static void tapCover(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveHandsBackThePickedCover() {
        SimpleActivity faxScreen = openNewFax();
        faxScreen.findViewById(R.id.optionCover).performClick();
        // The picker is started for a result, so its intent is read from the result queue and
        // built into its own activity.
        Intent opened = shadowOf(faxScreen).getNextStartedActivityForResult().intent;
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker fragment is looked up with its class name as the tag.
        FaxCoverFragment page = (FaxCoverFragment) host.getSupportFragmentManager()
                .findFragmentByTag(FaxCoverFragment.class.getName());

        RecyclerView list = page.requireView().findViewById(R.id.rvCover);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Save starts disabled while nothing is picked.
        assertFalse(page.requireView().findViewById(R.id.btnSave).isEnabled());

        // Tapping Confidential twice picks and then unpicks it, leaving no selected id; tapping
        // Standard afterwards makes it the pick.
        tapCover(list, 1);
        tapCover(list, 1);
        assertNull(((FaxCoverAdapter) list.getAdapter()).getSelectedId());
        tapCover(list, 0);
        page.requireView().findViewById(R.id.btnSave).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The two built activities are not linked, so the picker's result is forwarded to the fax
        // screen with the original intent and then idled; the cover row must then show Standard.
        shadowOf(faxScreen).receiveResult(opened, shadowOf(host).getResultCode(), shadowOf(host).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Standard", ((TextView) faxScreen.findViewById(R.id.tvSelectCover)).getText().toString());
    }

    /** The new fax screen as the phone tab opens it for a user signed in from the launcher. */
    private static SimpleActivity openNewFax() {
        // Same path as the attachment preview test: sign in, click the unique Phone tab, ask the
        // phone tab fragment for a new fax, and build the activity it started.
        IMActivity main = SignInSupport.openMainTabs();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationTabs).findViewsWithText(found, "Phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        tab.showFaxCreateDialog();
        SimpleActivity faxScreen = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return faxScreen;
    }
}
