/*
 * Walks the emergency address flow end to end. openNewAddress signs in, switches to the Phone tab,
 * triggers location settings through the tab's menu handler, clicks the enter-current-address row
 * of the dialog that appears, and builds the form activity from the intent this starts. The test
 * fires the core's country list into the sink and fills the form without a state, then checks that
 * confirming sends nothing and shows a dialog. It then hands a state back through
 * onActivityResult, as the picker would, fills in the city and confirms again. The location
 * manager shadow parses the sent address into a static field, and a create-location result fired
 * on the sink finishes the form. That field and the sink singleton are reset before each test.
 */
package us.zoom.zphone.zpbx.ui.emergencycall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.StateItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.server.IEmergencyService;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.server.ISIPLocationMgr;
import us.zoom.zphone.zpbx.server.ISIPLocationMgrEventSinkUI;
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment;

/**
 * Emergency address, entered from the phone tab's location settings after a sign-in from the launcher: the form
 * follows the country's options (a state from the list is required for the US), and a complete address goes to the
 * core; the core's "created" answer closes the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EmergencyCallNewLocFragmentTest.ShadowPbxModule.class,
        EmergencyCallNewLocFragmentTest.ShadowEmergencyService.class, EmergencyCallNewLocFragmentTest.ShadowLocationMgr.class})
public class EmergencyCallNewLocFragmentTest {

    // The last address passed to createLocation, or null if none was sent; reset in setUp.
    static PhoneProtos.CmmSIPAddressDetailProto sentAddress;

    @Implements(IPBXModule.class)
    public static class ShadowPbxModule extends ShadowCmmSIPCallManager.ShadowIPBXModule {
        @Implementation
        protected static long getEmergencyServiceImpl(long handle) {
            return 3L;
        }
    }

    @Implements(IEmergencyService.class)
    public static class ShadowEmergencyService {
        @Implementation
        protected long getLocationMgrImpl(long handle) {
            return 4L;
        }
    }

    @Implements(ISIPLocationMgr.class)
    public static class ShadowLocationMgr {
        @Implementation
        protected boolean createLocationImpl(long handle, byte[] address, byte[] location, int type, boolean draft) throws Exception {
            // Only the address bytes are kept; the location bytes, type and draft flag are
            // ignored. True is returned as the call's result.
            sentAddress = PhoneProtos.CmmSIPAddressDetailProto.parseFrom(address);
            return true;
        }
    }

    @Before
    public void setUp() {
        sentAddress = null;
        // Drops the sink singleton left over from an earlier test, by reflection.
        ReflectionHelpers.setStaticField(ISIPLocationMgrEventSinkUI.class, "instance", null);
    }

    @After
    public void tearDown() {
        // Closes the main tabs opened by SignInSupport.openMainTabs.
        SignInSupport.closeMainTabs();
    }

    // Gives the active network Wi-Fi transport through Robolectric's connectivity shadows, so any
    // check on the current connection sees Wi-Fi.
    private static void onWifi(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    // Builds one country entry with its state, city and zip code options, passing the option
    // numbers unchanged.
    private static PhoneProtos.CmmSIPCountryListProto.CountriesProto country(String iso, int state, int city, int zip) {
        return PhoneProtos.CmmSIPCountryListProto.CountriesProto.newBuilder().setIsoCode(iso)
                .setStateOption(state).setCityOption(city).setZipCodeOption(zip).build();
    }

    @Test
    public void completeAddressGoesToTheCoreAndTheCreatedAnswerClosesTheForm() {
        SimpleActivity host = openNewAddress();
        onWifi(host);
        EmergencyCallNewLocFragment page = (EmergencyCallNewLocFragment) host.findMainFragment();

        // Fires the core's country list into the sink with two countries, DE and US, each with its
        // own options, and 0 as the last argument.
        ISIPLocationMgrEventSinkUI.getInstance().OnResultForCountriesImpl(PhoneProtos.CmmSIPCountryListProto.newBuilder()
                .addCountries(country("DE", 0, 1, 2)).addCountries(country("US", 3, 1, 1)).build().toByteArray(), 0);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) page.requireView().findViewById(R.id.edtAddrLine1)).setText("1 Main St");
        ((EditText) page.requireView().findViewById(R.id.edtZipCode)).setText("62701");
        // First confirm: the address line and zip code are filled, but no state has been chosen
        // and no city entered.
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An incomplete address never reaches the core; a dialog is shown instead.
        assertNull(sentAddress);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Acts as the state picker returning: request code 1001, and a StateItem under
        // result_state_info, the same key the picker test reads its result from.
        page.onActivityResult(1001, Activity.RESULT_OK,
                new Intent().putExtra("result_state_info", new StateItem("IL", "17", "Illinois")));
        // The form shows the state's display name, while the code it sends is checked further
        // down.
        assertEquals("Illinois", ((TextView) page.requireView().findViewById(R.id.tvState)).getText().toString());
        ((EditText) page.requireView().findViewById(R.id.edtCity)).setText("Springfield");
        page.requireView().findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The sent address pairs the country code with the StateItem's code IL, not its display
        // name or id, and keeps the typed city and address line.
        assertEquals("US", sentAddress.getCountryCode());
        assertEquals("IL", sentAddress.getStateCode());
        assertEquals("Springfield", sentAddress.getCityName());
        assertEquals("1 Main St", sentAddress.getAddressLine1());

        // Fires the core's create-location result; the assertion that follows shows the form takes
        // it as success and finishes.
        ISIPLocationMgrEventSinkUI.getInstance().OnResultForCreateLocationImpl(2, 0, new byte[0], 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());
    }

    /**
     * Signs in from the launcher and picks "Enter current address" in the phone tab's location settings (its menu row
     * 3); returns the address form the app opens.
     */
    private static SimpleActivity openNewAddress() {
        IMActivity main = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        // Finds the Phone tab by its visible text and clicks the first match.
        main.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab fragment comes from the NavigationViewModel scoped to the main activity.
        PhonePBXTabFragment tab = (PhonePBXTabFragment) new ViewModelProvider(main).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        // Only the id is set on this item; its title is empty.
        PrismMenuItem locationSettings = new PrismMenuItem("");
        locationSettings.setId(3);
        tab.onMenuItemClick(tab, locationSettings);
        shadowOf(Looper.getMainLooper()).idle();

        // The location settings dialog is searched depth-first for its first ListView.
        ListView options = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        String enterAddress = main.getString(R.string.zm_pbx_emergency_calling_enter_curr_addr_475046);
        // Every row whose text equals the enter-current-address string is clicked; if none
        // matches, nothing is clicked and no form is started.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (enterAddress.equals(options.getAdapter().getItem(i).toString())) {
                options.performItemClick(null, i, i);
            }
        }
        // The click only records the started intent, so the form activity is built from it and set
        // up.
        SimpleActivity form = Robolectric.buildActivity(SimpleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    // Depth-first search: returns the view itself if it is a ListView, otherwise the first
    // ListView found among its children in order, or null if there is none.
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
