/*
 * Calls onViewCreated twice on one page instance, as happens when its view is rebuilt from the
 * back stack, and checks that the page is still registered on the shared event bus. The unregister
 * in the finally block keeps the singleton bus from holding this page into later tests.
 */
package us.zoom.zphone.zpbx.fragment.tablet;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.proguard.ZmEventBus;

/**
 * A call-out page whose view is recreated (it comes back from the back stack) while the page itself lives on.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSettingCallOutBaseFragmentTest {

    /**
     * A minimal concrete subclass with no layout and no click handling, so only the base class's
     * view-created work runs.
     */
    public static class Page extends PhoneSettingCallOutBaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Test
    public void recreatedViewKeepsOneSubscription() {
        Page page = new Page();
        // A plain View built from the application context is enough here, because the stub
        // inflates nothing.
        page.onViewCreated(new View(RuntimeEnvironment.getApplication()), null);
        page.onViewCreated(new View(RuntimeEnvironment.getApplication()), null);
        try {
            assertTrue(ZmEventBus.getInstance().isRegistered(page));
        } finally {
            ZmEventBus.getInstance().unregister(page);
        }
    }
}
