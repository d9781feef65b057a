/*
 * Signs in through SignInSupport, opens the Phone tab, and uses that tab's fragment as the opener
 * for the main service's showAddrBookItemDetail call with a built contact. The details page is
 * found in the opener's parent fragment manager by a literal tag, and its name, email and close
 * button are checked. Posting a bare MessageEvent2 must then remove the page; tearDown closes the
 * main tabs.
 */
package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.login.SignInSupport;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.android.navigation.NavigationViewModel;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * "View profile" of the phone pages through the app's main service (IMainService.showAddrBookItemDetail), for a user
 * signed in from the launcher: the contact page shows the contact's name and email, and closes when the
 * contact-request row posts MessageEvent2 on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class AddrBookItemDetailsTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void viewProfileShowsTheContactAndClosesOnTheBusEvent() {
        IMActivity activity = SignInSupport.openMainTabs();
        ArrayList<View> tabs = new ArrayList<>();
        // The tab is found by its shown text "Phone", and only the first match is clicked, so the
        // check depends on that label.
        activity.findViewById(R.id.navigationTabs).findViewsWithText(tabs, "Phone", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The Phone tab's fragment comes from the activity-scoped NavigationViewModel, which is
        // the same instance the tab click just shown.
        Fragment opener = new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getFragment(IMActivity.TAB_PHONE);
        ZmBuddyMetaInfo contact = new ZmBuddyMetaInfo();
        contact.setJid("ann@xmpp.example");
        contact.setScreenName("Ann Lee");
        // The email setter's name is spelt as in the contact class; the page is expected to show
        // this value as its sub-name.
        contact.setAccoutEmail("ann@example.com");

        ServiceLocator2.getInstance().getService(IMainService.class).showAddrBookItemDetail(opener, contact);
        ShadowLooper.idleMainLooper();
        // The page is added to the opener's parent manager under the literal tag
        // "AddrBookItemDetailsFragment", which the last check uses too.
        AddrBookItemDetailsFragment page = (AddrBookItemDetailsFragment) opener.getParentFragmentManager()
                .findFragmentByTag("AddrBookItemDetailsFragment");

        View root = page.requireView();
        assertEquals("Ann Lee", ((TextView) root.findViewById(R.id.txtScreenName)).getText().toString());
        assertEquals("ann@example.com", ((TextView) root.findViewById(R.id.txtScreenSubName)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnClose).getVisibility());

        // A MessageEvent2 with no fields set is enough to close the page once the main looper is
        // idled.
        ZmEventBus.getInstance().post(new MessageEvent2());
        ShadowLooper.idleMainLooper();
        assertNull(opener.getParentFragmentManager().findFragmentByTag("AddrBookItemDetailsFragment"));
    }
}
