/*
 * Drives the new fax screen from the phone tab to the local preview of an attached file. A
 * shadowed line manager supplies one fax-capable number, and the main tabs are opened after
 * sign-in. The phone tab's create action starts the fax screen, and a file written to the cache
 * directory is returned through the attachment picker's result. Tapping the single attachment row
 * must start the preview fragment with a file path and name that agree, and a file the same size
 * as the one picked.
 */
package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.proguard.SipLineManager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

/**
 * PHONE-9: a file added to a new fax opened from the phone tab opens, when tapped, in the local preview with its own
 * path and name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaxAttachmentPreviewTest.ShadowLines.class)
public class FaxAttachmentPreviewTest {

    /** The user's one phone number, which may send faxes. */
    @Implements(SipLineManager.class)
    public static class ShadowLines {
        /**
         * Replaces the caller ID list with a single number that can send faxes;
         * FaxCoverFragmentTest lists this shadow in its own configuration too.
         */
        @Implementation
        protected static List<PhoneProtos.SipCallerIDProto> getCallerIdList() {
            return Collections.singletonList(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14155550199")
                    .setName("Main line").setCanSendFax(true).build());
        }
    }

    @After
    public void tearDown() {
        // Closes what openMainTabs opened, so the next test does not start with tabs already open.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void tappedAttachmentOpensInThePreview() throws Exception {
        IMActivity main = SignInSupport.openMainTabs();
        click(main.findViewById(R.id.navigationTabs), "Phone");
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        tab.showFaxCreateDialog();
        // Robolectric only records the started intent, so the fax screen is built from it by hand
        // and set up to the resumed state.
        SimpleActivity faxScreen = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.pdf");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Eight bytes of content, enough for the size comparison at the end.
            out.write("%PDF-1.4".getBytes());
        }
        faxScreen.findViewById(R.id.btnAddAttachment).performClick();
        Intent picker = shadowOf(faxScreen).getNextStartedActivityForResult().intent;
        // Answers the picker with the file's URI as if the user had chosen it; idling then lets
        // the screen handle the result.
        shadowOf(faxScreen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView files = faxScreen.findViewById(R.id.rvAttachments);
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this 1080x1920 pass.
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        assertEquals(1, files.getAdapter().getItemCount());
        files.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent preview = shadowOf(faxScreen).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PBXFaxLocalPreviewFragment.class.getName(), preview.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));
        Bundle args = preview.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS);
        // Only name agreement and byte length are checked, so the preview may get a path other
        // than the picked file's as long as the size matches.
        File sent = new File(args.getString("arg_file_path"));
        assertEquals(sent.getName(), args.getString("arg_file_name"));
        assertEquals(picked.length(), sent.length());
    }

    /**
     * Finds the one view under root whose text matches label, failing with the label as message on
     * zero or several matches, and clicks it. The looper is idled before, so the tree is current,
     * and after, so the click's work runs.
     */
    private static void click(View root, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
