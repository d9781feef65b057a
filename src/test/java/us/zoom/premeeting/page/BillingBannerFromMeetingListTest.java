/*
 * Drives the meeting list's upgrade banner through the full main screen: SignInSupport opens the
 * tabs, the home tab's upcoming-meetings entry is clicked to open the list, and the banner view is
 * found by walking the list's view tree. Core events are then pushed through PTUI as serialized
 * protos. A billing update with billing available and nothing bought shows the banner with its
 * default title, and a marketing banner update for the "HomePage - Non Free Trial" location
 * replaces that title. The upgrade click is checked through the next activity Robolectric recorded
 * as started. tearDown closes the main tabs so the next test starts without them.
 */
package us.zoom.premeeting.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.billing.SubscriptionActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.view.meetinglist.banner.ZmMeetingListBillingBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.premeeting.ShadowMeetingList;
import us.zoom.videomeetings.R;

/**
 * Job PREMEETING-1 with ACCOUNT-13: for an account that can buy a plan, the meeting list opened from the home tab shows
 * the upgrade banner in the style the core's marketing banner gives, and its button opens the plans.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingBannerFromMeetingListTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    @Config(qualifiers = "land", shadows = ShadowMeetingList.class)
    public void theMeetingListShowsTheCoresUpgradeBannerWhichOpensThePlans() {
        // ShadowMeetingList's list is static and shared by every test that installs the shadow;
        // clearing it makes the core report no meetings whatever an earlier test left.
        ShadowMeetingList.meetings.clear();
        IMActivity activity = SignInSupport.openMainTabs();
        View home = new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_MEETINGS).requireView();
        home.findViewById(R.id.upCommingMeetings).findViewById(R.id.imageView).performClick();
        // The idle lets the click's posted work, which opens the list, finish before the list
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The list opens within the Meetings page of the main screen.
        Fragment list = new ViewModelProvider(activity).get(NavigationViewModel.class).getFragment(IMActivity.TAB_MEETINGS)
                .requireParentFragment().getChildFragmentManager().findFragmentByTag("ZmMeetingListFragment");

        ZmMeetingListBillingBanner banner = find(list.requireView());
        assertNotNull("the meeting list holds the upgrade banner", banner);
        // The banner is already in the list's tree but stays hidden until the core reports that a
        // plan can be bought.
        assertFalse("no plan can be bought yet", banner.isShown());

        // The core reports that the store can sell this account a plan and none is bought.
        PTUI.getInstance().OnInAppSubscriptionUpdate(PTAppProtos.InAppBilling.newBuilder()
                .setIsInAppBillingAvailable(true).setIsInAppSubscriptionPurchased(false).build().toByteArray());
        // Lets the posted billing update reach the banner before its visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.isShown());
        TextView title = banner.findViewById(R.id.zm_billing_banner_title);
        // Before any marketing banner arrives, the title comes from the app's own string resource.
        assertEquals(activity.getString(R.string.zm_iap_profile_banner_no_free_trial_title_992222), title.getText().toString());

        PTUI.getInstance().OnMobileMarketingBannerUpdate(PTAppProtos.MobileMarketingBannerResponse.newBuilder()
                .addItems(PTAppProtos.MobileMarketingBannerItem.newBuilder()
                        .setDisplayLocation("HomePage - Non Free Trial")
                        .setBanner(PTAppProtos.MobileMarketingBanner.newBuilder()
                                .setNoticeId("n-1")
                                .setTitle(PTAppProtos.MobileMarketingBannerText.newBuilder()
                                        .setContent("Meet longer").setColor("#FFFFFF"))
                                .setBody(PTAppProtos.MobileMarketingBannerText.newBuilder()
                                        .setContent("Go past 40 minutes").setColor("#FFFFFF"))
                                .setButton(PTAppProtos.MobileMarketingBannerButton.newBuilder()
                                        .setText("See plans").setTextColor("#FFFFFF").setBackgroundColor("#00053D"))
                                .setCloseButton(PTAppProtos.MobileMarketingBannerColor.newBuilder().setColor("#FFFFFF"))
                                .setBackground(PTAppProtos.MobileMarketingBannerColor.newBuilder().setColor("#0A55F0"))))
                .build().toByteArray());
        // No looper idle comes between the marketing update and this check, so the title must
        // change within the update call itself.
        assertEquals("Meet longer", title.getText().toString());

        banner.findViewById(R.id.zm_billing_banner_upgrade_btn).performClick();
        // Reads the intent the application recorded as started; if the click started nothing, this
        // is null and getComponent throws.
        Intent plans = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), plans.getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first ZmMeetingListBillingBanner found, the root view
     * included, or null if the tree holds none.
     */
    private static ZmMeetingListBillingBanner find(View view) {
        if (view instanceof ZmMeetingListBillingBanner) {
            return (ZmMeetingListBillingBanner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ZmMeetingListBillingBanner found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
