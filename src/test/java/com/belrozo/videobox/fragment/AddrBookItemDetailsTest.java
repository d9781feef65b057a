package com.belrozo.videobox.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ZmMainServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.proguard.MessageEvent2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * "View profile" of the phone pages (IMainService.showAddrBookItemDetail): the contact page shows the contact's name and
 * email, and closes when the contact-request row posts MessageEvent2 on the event bus.
 */
@RunWith(RobolectricTestRunner.class)
public class AddrBookItemDetailsTest {

    @Test
    public void viewProfileShowsTheContactAndClosesOnTheBusEvent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment opener = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        ZmBuddyMetaInfo contact = new ZmBuddyMetaInfo();
        contact.setJid("ann@xmpp.example");
        contact.setScreenName("Ann Lee");
        contact.setAccoutEmail("ann@example.com");

        new ZmMainServiceImpl().showAddrBookItemDetail(opener, contact);
        ShadowLooper.idleMainLooper();
        AddrBookItemDetailsFragment page = (AddrBookItemDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AddrBookItemDetailsFragment");

        View root = page.requireView();
        assertEquals("Ann Lee", ((TextView) root.findViewById(R.id.txtScreenName)).getText().toString());
        assertEquals("ann@example.com", ((TextView) root.findViewById(R.id.txtScreenSubName)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnClose).getVisibility());

        ZmEventBus.getInstance().post(new MessageEvent2());
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AddrBookItemDetailsFragment"));
    }
}
