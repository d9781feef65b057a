/*
 * Runs the call-out flow end to end through the real main screen, with the native layers shadowed.
 * The data service returns one stored call-out entry and records the fields of any update request
 * into a static string, and the feature flag reports call-out as offered. The test opens the
 * settings, then the call-out page, posts a label change on the event bus, clicks turn on and
 * compares the recorded request. openPhoneSettings is public and static so that other tests reuse
 * the same navigation. The recorded request is reset before each test, and the main screen opened
 * by sign-in is closed after each.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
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
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.LabelChangedEvent;
import us.zoom.proguard.PhoneTabPagerAdapter;
import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IDataService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

/**
 * Call-out number, opened from the phone settings of the phone tab after a sign-in from the launcher: the page shows
 * the number the core holds (switched off), the user picks another label, and "Turn on" sends the stored number with
 * the new label, with no verification code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSettingCallOutFragmentTest.ShadowPbxModule.class, PhoneSettingCallOutFragmentTest.ShadowDataService.class,
        PhoneSettingCallOutFragmentTest.ShadowFlags.class})
public class PhoneSettingCallOutFragmentTest {
    // Gives the module a fixed data-service handle; the shadowed data-service methods below ignore
    // the handle value.
    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getDataServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IDataService.class)
    public static class ShadowDataService {
        /**
         * Holds the last update request as pipe-joined fields, and stays null if no request was
         * made. It is static because Robolectric creates shadow instances itself, so the test can
         * only read it through the class.
         */
        static String sent;

        @Implementation
        protected byte[] getCallOutInfoImpl(long handle) {
            // One stored entry: id co-1, a US number, label type 2 and option 1. The page is
            // expected to show label type 2 as the home label.
            return PhoneProtos.PBXCallOutInfoProtoList.newBuilder()
                    .addCallOutInfo(PhoneProtos.PBXCallOutInfoProto.newBuilder().setId("co-1").setIsoCode("US")
                            .setNumber("4085550100").setLabelType(2).setOption(1L))
                    .build().toByteArray();
        }

        @Implementation
        protected int requestUpdateCallOutInfoImpl(long handle, String id, String number, String isoCode, int labelType,
                String label, long option, String verificationCode, String countryCode, int verifyType) {
            // A null verification code would print as "null", so the trailing "|" in the expected
            // value means the page sends an empty code.
            sent = id + "|" + number + "|" + isoCode + "|" + labelType + "|" + option + "|" + verificationCode;
            return 0;
        }
    }

    /** The account offers a call-out number (the core's switch). */
    @Implements(FeatureFlags2.class)
    public static class ShadowFlags {
        @Implementation
        protected static boolean isCallOutEnabledImpl() {
            return true;
        }
    }

    @Before
    public void setUp() {
        ShadowDataService.sent = null;
    }

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void newLabelIsSavedWithTheStoredNumber() {
        SimpleActivity settings = openPhoneSettings();
        View row = settings.findViewById(R.id.optionCallOut);
        // The call-out category is checked to be visible before its row is clicked, so the click
        // goes through a real entry point.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.catCallOut).getVisibility());
        row.performClick();
        // The click only records the started intent; building an activity from that intent is what
        // actually creates the call-out page.
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView label = host.findViewById(R.id.labelTextId);
        // Before any change, the label comes from the stored entry's label type 2.
        assertEquals(host.getString(R.string.zm_pbx_call_out_label_type_home_553196), label.getText().toString());
        Button turnOn = host.findViewById(R.id.btnContinue);
        assertEquals(host.getString(R.string.zm_turn_on_680643), turnOn.getText().toString());

        // Posts on the same event bus the page subscribes to, and the idle lets the page's handler
        // run on the main looper. Label type 1 should then show as the mobile label.
        ZmEventBus.getInstance().post(new LabelChangedEvent("", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.zm_pbx_call_out_label_type_mobile_553196), label.getText().toString());

        turnOn.performClick();
        // Worked trace: id co-1, number 4085550100, iso US and option 1 come from the stored
        // entry. Label type 1 comes from the posted event, and the empty verification code closes
        // the string.
        assertEquals("co-1|4085550100|US|1|1|", ShadowDataService.sent);
    }

    /** Signs in from the launcher and opens the phone settings from the phone tab's lines page. */
    public static SimpleActivity openPhoneSettings() {
        return openPhoneSettings(SignInSupport.openMainTabs());
    }

    /** Opens the phone settings from the phone tab's lines page of this main screen. */
    public static SimpleActivity openPhoneSettings(IMActivity main) {
        ArrayList<View> tabs = new ArrayList<>();
        // Finds the phone tab by its visible text. Exactly one match is required, so the click
        // below cannot land on the wrong tab.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tabs.size());
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab fragment is looked up by tab id from the navigation view model scoped to the
        // main activity.
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ViewPager pager = tab.requireView().findViewById(R.id.pbxViewPager);
        PhoneTabPagerAdapter pages = (PhoneTabPagerAdapter) pager.getAdapter();
        // Switching pages without animation and then idling makes sure the lines page's view
        // exists before it is searched.
        pager.setCurrentItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES), false);
        shadowOf(Looper.getMainLooper()).idle();
        // The lines page is found by tab id through the adapter rather than by a fixed position,
        // so a change in page order does not break the lookup.
        pages.getItem(pages.indexOfTab(PhoneTabPagerAdapter.TAB_LINES)).requireView().findViewById(R.id.ibSettings)
                .performClick();
        Intent next;
        // The settings click may record other started activities as well. The loop drops started
        // intents until one targets SimpleActivity, and ends with null when none is left.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !SimpleActivity.class.getName().equals(next.getComponent().getClassName()));
        SimpleActivity settings = Robolectric.buildActivity(SimpleActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }
}
