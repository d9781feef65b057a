/*
 * Checks the download page of a received fax whose file is not on the phone. Shadows chain fax
 * service 3, data service 4, history item 5 and file item 6 for the single fax-1. They report the
 * file as neither downloaded nor downloading and count each download request. The page is reached
 * through the fax list, the first fax and its view button. File transfer events are then fired
 * into the fax event sink by reflection, to check the retry after a failure and that progress from
 * another request is ignored.
 */
package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxFileItem;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragmentTest;

/**
 * PHONE-9: viewing a received fax, opened from the phone tab's fax page after a sign-in from the launcher, whose file
 * is not on the phone downloads it; after a failed download the button asks again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, PBXFaxHistoryFragmentTest.ShadowCalls.class,
        FaxDownloadFragmentTest.ShadowFaxService.class, FaxDownloadFragmentTest.ShadowFaxDataService.class,
        FaxDownloadFragmentTest.ShadowFaxItem.class, FaxDownloadFragmentTest.ShadowFileItem.class})
public class FaxDownloadFragmentTest {

    // Download requests made through ShadowFaxService; reset in setUp because the field is static
    // and shared across tests.
    static int downloads;

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean getMoveFaxInPhoneImpl(long handle) {
            return true;
        }

        /**
         * Counts the request and returns a distinct request id, download-1 and then download-2, so
         * each request can be told apart.
         */
        @Implementation
        protected String downloadFaxImpl(long handle, String faxId, String reqId) {
            downloads++;
            return "download-" + downloads;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        @Implementation
        protected byte[] filterHistoryImplV2(long handle, byte[] filters) {
            // A single received fax from Ann Lee, so it is the first row that openFirstFax taps.
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-1").setCreateTime(2000L)
                            .setFromName("Ann Lee").setFromNumber("+15550100").setToNumber("+15550199"))
                    .build().toByteArray();
        }

        @Implementation
        protected byte[] getFaxHistoryItemByIDImpl(long handle, String id) {
            // Echoes the requested id with the same sender and a page count of 2.
            return PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id).setFromName("Ann Lee")
                    .setFromNumber("+15550100").setToNumber("+15550199").setPageCount(2).build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            // Only fax-1 maps to a handle, 5; any other id gets 0.
            return "fax-1".equals(id) ? 5L : 0L;
        }
    }

    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected boolean canDownloadImpl(long handle) {
            return true;
        }

        @Implementation
        protected long getFileItemImpl(long handle) {
            // File item handle 6 for any history item; ShadowFileItem below ignores the handle.
            return 6L;
        }
    }

    @Implements(PBXFaxFileItem.class)
    public static class ShadowFileItem {
        @Implementation
        protected boolean isFileDownloadedImpl(long handle) {
            // Neither downloaded nor downloading, so opening the page is expected to start a
            // download, as the first assertion checks.
            return false;
        }

        @Implementation
        protected boolean isFileDownloadingImpl(long handle) {
            return false;
        }
    }

    @Before
    public void setUp() {
        downloads = 0;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void failedDownloadIsRetried() {
        FaxDownloadFragment page = openDownloadPage();

        // Opening the page made exactly one download request, and the title names the sender.
        assertEquals(1, downloads);
        assertEquals(page.getString(R.string.zm_pbx_fax_details_fax_from_866916, "Ann Lee"),
                ((TextView) page.requireView().findViewById(R.id.tvDisplayName)).getText().toString());

        // Fires a download result for fax-1 with success false, through the sink's
        // OnFileTransferDownloadedImpl reached by reflection.
        ReflectionHelpers.callInstanceMethod(IPBXFaxEventSinkUI.Companion.getInstance(), "OnFileTransferDownloadedImpl",
                ClassParameter.from(String.class, "fax-1"), ClassParameter.from(boolean.class, false));
        Button cancel = page.requireView().findViewById(R.id.btCancel);
        // After the failure, clicking this button makes a second download request, and its label
        // reads Cancel again.
        cancel.performClick();
        assertEquals(2, downloads);
        assertEquals(page.getString(R.string.zm_btn_cancel), cancel.getText().toString());
    }

    @Test
    public void anotherTransfersProgressIsNotShown() {
        FaxDownloadFragment page = openDownloadPage();

        // Progress for upload-7, a request id the page never made, since downloadFaxImpl only
        // returns download-N ids.
        ReflectionHelpers.callInstanceMethod(IPBXFaxEventSinkUI.Companion.getInstance(), "OnFileTransferProgressImpl",
                ClassParameter.from(String.class, "upload-7"), ClassParameter.from(int.class, 40),
                ClassParameter.from(int.class, 1000), ClassParameter.from(int.class, 100));

        // The bar stays at 0, so events for other request ids do not reach it.
        assertEquals(0, ((ProgressBar) page.requireView().findViewById(R.id.fileProgressBar)).getProgress());
    }

    /** The download page the first fax's view button opens. */
    private static FaxDownloadFragment openDownloadPage() {
        // openFaxList runs with this class's shadows from @Config, so the list holds only fax-1.
        SimpleActivity details = PBXFaxHistoryFragmentTest.openFirstFax(PBXFaxHistoryFragmentTest.openFaxList());
        // The view button on the details screen starts the download page, which is built here from
        // the started intent.
        details.findViewById(R.id.btView).performClick();
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (FaxDownloadFragment) host.findMainFragment();
    }
}
