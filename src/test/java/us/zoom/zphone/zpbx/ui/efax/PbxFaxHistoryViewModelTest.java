/*
 * Checks that deleting faxes from the history view model forwards to the core only those not being
 * sent, and reports the rest. The view model is built after sign-in, with shadowed fax services
 * whose data service returns one finished fax and one being sent. The fax service shadow records
 * each id sent for deletion in the static deleted list. After the delete and a looper idle, the
 * test compares that list and the tip text.
 */
package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragmentTest;

/** PHONE-9: the fax list's delete sends the picked faxes to the core but keeps a fax still being sent, and says how many stayed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class,
        PbxFaxHistoryViewModelTest.ShadowFaxService.class, PbxFaxHistoryViewModelTest.ShadowFaxDataService.class,
        PbxFaxHistoryViewModelTest.ShadowFaxItem.class})
public class PbxFaxHistoryViewModelTest {

    // Shared by the shadow and the test because Robolectric creates the shadow instances; cleared
    // in setUp so ids from a previous test do not remain.
    static final List<String> deleted = new ArrayList<>();

    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        @Implementation
        protected long getDataServiceImpl(long handle) {
            return 4L;
        }

        @Implementation
        protected boolean requestDeleteFaxImpl(long handle, List<String> faxIds, String reqId) {
            // Records every id passed in and reports the request as accepted.
            deleted.addAll(faxIds);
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
            // fax-done has type 1 and fax-sending type 3, a pending type per FaxContactCacheTest,
            // so only fax-done may be deleted.
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-done").setType(1).setCreateTime(2000L))
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-sending").setType(3).setCreateTime(1000L))
                    .build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            // Every id maps to the same item handle, since the item shadow answers the same for
            // all.
            return 11L;
        }
    }

    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected boolean isActionEnabledImpl(long handle) {
            // Allows actions on every item, leaving the fax type as the one difference between the
            // two.
            return true;
        }
    }

    @Before
    public void setUp() {
        deleted.clear();
        SignInSupport.openMainTabs();
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void deleteKeepsAFaxBeingSent() {
        PbxFaxHistoryViewModel viewModel = new PbxFaxHistoryViewModel();
        assertEquals(2, viewModel.getItemsLiveData().getValue().size());

        // Both list positions are picked; idling runs any work the delete posted to the main
        // looper.
        viewModel.deleteFaxes(Arrays.asList(0, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("fax-done"), deleted);
        // The tip's count argument is 1, the one fax that stayed.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zm_pbx_fax_history_delete_item_failed_866916, 1),
                viewModel.getTipLiveData().getValue().peekContent());
    }
}
