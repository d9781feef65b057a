/*
 * Opens the country picker through the service locator, naming a host fragment, an id and a
 * request code. It filters the list by typing into the search bar, clicks the one remaining row,
 * and then reads what the host received in onActivityResult. The host is registered with
 * FragmentResultHelper under the same id before the picker is shown. The main looper is idled
 * after opening and after the click so the dialog and the result delivery both run.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.CountryCodeItem;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.fragment.tablet.settings.SelectCountryCodeDialogFragment;
import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.module.api.IMainService;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.videomeetings.R;

/**
 * The phone pages' country picker through the app's main service (IMainService.showSelectCountryCodeFragment), for a
 * user signed in from the launcher: searching "+49" leaves Germany, and a tap hands it back to the opener as
 * "countryCode".
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeTest {

    @After
    public void tearDown() {
        // Closes the screens opened by SignInSupport.openMainTabs so the signed-in state does not
        // carry into other tests.
        SignInSupport.closeMainTabs();
    }

    /**
     * A host that only records the last result; data stays null if nothing is delivered, which
     * makes the final getSerializableExtra throw.
     */
    public static class Opener extends Fragment {
        int requestCode;
        int resultCode;
        @Nullable Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void searchedCountryGoesBackToTheOpener() {
        IMActivity activity = SignInSupport.openMainTabs();
        Opener opener = new Opener();
        // commitNow attaches the host at once, so it is in the manager before it is registered and
        // passed as the target.
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        FragmentResultHelper.register(opener, "opener-id");

        ServiceLocator2.getInstance().getService(IMainService.class).showSelectCountryCodeFragment(
                activity.getSupportFragmentManager(), opener, "opener-id", 34);
        ShadowLooper.idleMainLooper();
        SelectCountryCodeDialogFragment picker = (SelectCountryCodeDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SelectCountryCodeDialogFragment.TAG);

        ZMPrismSearchTopBar search = picker.requireView().findViewById(R.id.searchTopBar);
        search.getEdtSearch().setText("+49");
        ListView list = picker.requireView().findViewById(R.id.countryCodeListView);
        // The filter is checked without idling the looper after setText, and "+49" must narrow the
        // list to exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        // Clicking position 0 with a null view and id 0 is enough to pick the only row.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();

        assertEquals(34, opener.requestCode);
        assertEquals(Activity.RESULT_OK, opener.resultCode);
        CountryCodeItem country = (CountryCodeItem) opener.data.getSerializableExtra("countryCode");
        assertEquals("DE", country.isoCountryCode);
        assertEquals("49", country.countryCode);
    }
}
