/*
 * Adds CallQueueManageFragment to a bare ZMActivity with module_type 50, then checks its view and
 * its navigation handler. The second test detaches and reattaches the fragment. That destroys and
 * rebuilds its view but keeps the same fragment instance. The test then reads NavigationHandler's
 * private logicHook field by reflection to check it is still set.
 */
package us.zoom.zphone.zpbx.ui.callqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.unite.navigation.NavigationHandler;
import us.zoom.videomeetings.R;

/** PHONE-14: the call queue page opens in its own layout (not the default web page frame), its loading bar showing. */
@RunWith(RobolectricTestRunner.class)
public class CallQueueManageFragmentTest {

    @Test
    public void opensWithItsLoadingBar() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CallQueueManageFragment page = new CallQueueManageFragment();
        Bundle args = new Bundle();
        args.putInt("module_type", 50);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = page.requireView().findViewById(R.id.cqProgressBar);
        assertNotNull(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The hybrid navigation handler must exist once the page's view is created.
        assertNotNull(page.getHybridNavigationHandler());
    }

    /** Tearing down only the view keeps the page's logic alive for the next view. */
    @Test
    public void viewTeardownKeepsThePageLogic() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        CallQueueManageFragment page = new CallQueueManageFragment();
        Bundle args = new Bundle();
        args.putInt("module_type", 50);
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Detach tears down only the view; attach then builds a new view on the same fragment
        // instance.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // logicHook is private, so it is read by reflection; a null here would mean the view
        // teardown cleared it.
        java.lang.reflect.Field hook = NavigationHandler.class.getDeclaredField("logicHook");
        hook.setAccessible(true);
        assertNotNull(hook.get(page.getHybridNavigationHandler()));
    }
}
