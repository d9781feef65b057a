package us.zoom.searchapp.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.DismissEvent;
import us.zoom.proguard.ZmEventBus;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * The search app page: while its view is up it listens on the app's event bus, and a DismissEvent closes its
 * screen; once its view is gone the event no longer reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmSearchAppFragmentTest {

    @Test
    public void dismissEventClosesThePageScreenWhileItsViewIsUp() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        ZmSearchAppFragment page = new ZmSearchAppFragment();
        Bundle args = new Bundle();
        args.putInt("module_type", 10);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.getView());
        assertTrue(ZmEventBus.getInstance().isRegistered(page));

        ZmEventBus.getInstance().post(new DismissEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.isFinishing());

        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(ZmEventBus.getInstance().isRegistered(page));
    }
}
