/*
 * Opens the first fax's details as a sent fax and picks the first row of its more menu, which
 * starts the transmission report screen. The test then checks that opening that screen sends the
 * service exactly one download request, carrying the fax id and report id. The service shadow
 * parses each request's bytes into the shared static list. The data service shadow describes the
 * same fax, fax-9 with report-1, in both the history list and the by-id lookup. The item shadow
 * fixes the direction that the details page reads. Because the menu tap only records the intent,
 * the test builds the new activity from that intent itself.
 */
package us.zoom.zphone.zpbx.ui.efax.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import us.zoom.proguard.FeatureFlags2;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragmentTest;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * PHONE-9: the transmission report of a sent fax, opened from its details on the phone tab's fax page after a sign-in
 * from the launcher, is asked of the core when its page opens, as it is not on the phone yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, PBXFaxHistoryFragmentTest.ShadowCalls.class,
        FaxTransmissionReportFragmentTest.ShadowFaxItem.class, FaxTransmissionReportFragmentTest.ShadowFlags.class,
        FaxTransmissionReportFragmentTest.ShadowFaxService.class, FaxTransmissionReportFragmentTest.ShadowFaxDataService.class})
public class FaxTransmissionReportFragmentTest {

    // Download requests parsed back from the bytes the screen sent. The list is static so the
    // shadow can append to it, and it is cleared before each test.
    static final List<PhoneProtos.DownloadTransReportParamProto> requested = new ArrayList<>();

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

        @Implementation
        protected boolean requestDownloadTransmissionReportImpl(long handle, byte[] params) throws Exception {
            // parseFrom throws on bytes that are not a valid message, and the method declares that
            // exception, so a malformed request fails the test instead of being recorded.
            requested.add(PhoneProtos.DownloadTransReportParamProto.parseFrom(params));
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
        protected byte[] filterHistoryImplV2(long handle, byte[] filters) {
            // The history list and getFaxHistoryItemByIDImpl both describe fax-9 with report-1, so
            // the request carries the same ids whichever source the screen reads.
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-9").setCreateTime(2000L)
                            .setToName("Bob Roe").setToNumber("+15550123").setTransmissionReportId("report-1"))
                    .build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            // A fixed handle; ShadowFaxItem ignores it and returns the same direction for any
            // item.
            return 12L;
        }

        @Implementation
        protected byte[] getFaxHistoryItemByIDImpl(long handle, String id) {
            return PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId(id).setToName("Bob Roe")
                    .setToNumber("+15550123").setTransmissionReportId("report-1").build().toByteArray();
        }
    }

    /** A sent fax. */
    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected int getDirectionImpl(long handle) {
            return 1;
        }
    }

    /** The account offers transmission reports (the core's switch). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        @Implementation
        protected static boolean isFaxTransmissionReportEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        // The recorded requests are static and would otherwise carry over between tests.
        requested.clear();
    }

    @After
    public void tearDown() {
        // Closes the main tabs opened by the sign-in helpers behind openFaxList.
        SignInSupport.closeMainTabs();
    }

    @Test
    public void missingReportIsDownloaded() {
        // Returns the activity hosting the details of fax-9, the only row in the shadowed history.
        SimpleActivity details = PBXFaxHistoryFragmentTest.openFirstFax(PBXFaxHistoryFragmentTest.openFaxList());
        // With the number's contact actions the report is the first row of the more menu.
        details.findViewById(R.id.btMore).performClick();
        // Runs the click's queued work so the menu dialog is added before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        ((BaseContextMenuDialog) details.getSupportFragmentManager().findFragmentByTag(BaseContextMenuDialog.TAG))
                .onItemClick(null, 0);
        // Robolectric records started activities instead of launching them, so the test takes the
        // recorded intent and builds SimpleActivity from it; setup() drives it through create,
        // start and resume.
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // Runs the work the report page queued while opening, which is where its request is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.findMainFragment() instanceof FaxTransmissionReportFragment);

        // Opening the page must ask for the report exactly once.
        assertEquals(1, requested.size());
        assertEquals("fax-9", requested.get(0).getFaxId());
        assertEquals("report-1", requested.get(0).getReportId());
    }
}
