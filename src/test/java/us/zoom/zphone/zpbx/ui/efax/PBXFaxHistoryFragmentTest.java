/*
 * Opens the phone tab's fax page after a launcher sign-in and checks its list against a canned
 * inbox from shadowed fax services. The shadows chain handles: the module gives fax service 3, and
 * the service gives data service 4. The data service returns two history items and maps their ids
 * to item handles 11 and 12, and the item shadow turns each handle into a direction. The static
 * helpers openFaxList and openFirstFax are reused by other tests, which supply their own shadows
 * through their @Config.
 */
package us.zoom.zphone.zpbx.ui.efax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.efax.PBXFaxDataService;
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem;
import us.zoom.zphone.zpbx.efax.PBXFaxService;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;
import us.zoom.zphone.zpbx.ui.efax.view.FaxCoverFragmentTest;

/**
 * PHONE-9: the phone tab's fax page, for a user signed in from the launcher, lists the inbox folder's faxes from the
 * core: a received one under its sender, a sent one as "To" its recipient.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FaxCoverFragmentTest.ShadowPbxModule.class, PBXFaxHistoryFragmentTest.ShadowCalls.class,
        PBXFaxHistoryFragmentTest.ShadowFaxService.class, PBXFaxHistoryFragmentTest.ShadowFaxDataService.class,
        PBXFaxHistoryFragmentTest.ShadowFaxItem.class})
public class PBXFaxHistoryFragmentTest {
    /** The account has fax (the core's switch). */
    @Implements(CmmSIPCallManager.class)
    public static class ShadowCalls extends ShadowCmmSIPCallManager {
        /**
         * Reports fax as enabled; the rest of the call manager behaviour comes from
         * ShadowCmmSIPCallManager.
         */
        @Implementation
        protected static boolean isFaxEnabledImpl() {
            return true;
        }
    }

    /** The account's faxes are shown in the phone tab. */
    @Implements(PBXFaxService.class)
    public static class ShadowFaxService {
        /**
         * openFaxList expects the pager to have a fax page; this shadow answers true for any
         * handle.
         */
        @Implementation
        protected boolean getMoveFaxInPhoneImpl(long handle) {
            return true;
        }

        @Implementation
        protected long getDataServiceImpl(long handle) {
            // Handle 4 is the data service handle; the data service shadow below ignores its
            // value.
            return 4L;
        }
    }

    @Implements(PBXFaxDataService.class)
    public static class ShadowFaxDataService {
        @Implementation
        protected boolean isLocalDataLoadedImpl(long handle) {
            return true;
        }

        /**
         * Ignores the filters and returns the same two items as serialized proto bytes: fax-in
         * from Ann Lee, created at 2000, and fax-out to Bob Roe, created at 1000.
         */
        @Implementation
        protected byte[] filterHistoryImplV2(long handle, byte[] filters) {
            return PhoneProtos.CmmFaxHistoryItemListProto.newBuilder()
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-in").setCreateTime(2000L)
                            .setFromName("Ann Lee").setFromNumber("+15550100").setToNumber("+15550199"))
                    .addFaxHistorys(PhoneProtos.CmmFaxHistoryItemProto.newBuilder().setId("fax-out").setCreateTime(1000L)
                            .setToName("Bob Roe").setToNumber("+15550123").setFromNumber("+15550199"))
                    .build().toByteArray();
        }

        @Implementation
        protected long getFaxHistoryItemHandleByIDImpl(long handle, String id) {
            // fax-out maps to handle 12 and every other id to 11, which is how ShadowFaxItem tells
            // the two apart.
            return "fax-out".equals(id) ? 12L : 11L;
        }
    }

    @Implements(PBXFaxHistoryItem.class)
    public static class ShadowFaxItem {
        @Implementation
        protected int getDirectionImpl(long handle) {
            // Handle 12, that is fax-out, reports direction 1 and all others report 2. The test
            // expects the direction 1 row to be titled with its recipient under the To string, and
            // the other row with its sender's name.
            return handle == 12L ? 1 : 2;
        }
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    // Reads the name text of the row at position; the holder exists only after openFaxList's
    // layout pass, otherwise this throws a NullPointerException.
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvName))
                .getText().toString();
    }

    @Test
    public void inboxListsReceivedAndSentFaxes() {
        RecyclerView list = openFaxList();
        // fax-in, created later at 2000, is expected first and fax-out second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann Lee", title(list, 0));
        assertEquals(list.getContext().getString(R.string.zm_pbx_fax_details_to_peer_866916, "Bob Roe"),
                title(list, 1));
    }

    /**
     * Signs in from the launcher and turns the phone tab to its fax page (the account's fax switches on: ShadowCalls,
     * and a fax service shadow that answers getMoveFaxInPhoneImpl); returns the page's fax list, laid out.
     */
    public static RecyclerView openFaxList() {
        IMActivity host = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        // The bottom navigation's Phone tab is found by its text and must be unique.
        host.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab fragment is fetched through the navigation view model scoped to the host
        // activity, not from the fragment manager.
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(host).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        // Jumps to the fax page without animation, taking its index from the adapter so the test
        // does not depend on tab order; idling lets the page create its view.
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_FAX), false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_FAX));
        assertTrue(page instanceof PBXFaxHistoryFragment);

        RecyclerView list = page.requireView().findViewById(R.id.faxListView);
        // Measured and laid out at 1080x1920 so that rows have view holders that title and
        // openFirstFax can reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Taps the fax list's first row; returns the fax details screen the app opens. */
    public static SimpleActivity openFirstFax(RecyclerView list) {
        // The click goes to the row's layoutItem child rather than to the whole item view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutItem).performClick();
        Intent details;
        // Drains started activities until one targets SimpleActivity; if none remains, the loop
        // stops on null and the assertion fails.
        do {
            details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (details != null && !SimpleActivity.class.getName().equals(details.getComponent().getClassName()));
        assertNotNull("the fax details were not opened", details);
        SimpleActivity screen = Robolectric.buildActivity(SimpleActivity.class, details).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
