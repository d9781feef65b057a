/*
 * Adds the phone tab for a signed-in user and counts its pager pages. Shadows provide a module and
 * a configuration service whose home config turns voicemail on. The test expects three pages, with
 * the voicemail page last, and checks the fragment shown at that page. The tear-down walks the
 * activity through pause, stop and destroy.
 */
package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.login.SignInSupport;
import com.belrozo.videobox.ptapp.PhoneProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.nativecore.ShadowCmmSIPCallManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService;
import us.zoom.zphone.zpsi.server.mitel.IMitelModule;

/**
 * Mitel phone tab, for a user signed in from the launcher: with voicemail in the account's home configuration, the
 * tab has a voicemail page after the two histories.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MitelPhoneCallFragmentTest.ShadowModuleCreator.class, MitelPhoneCallFragmentTest.ShadowMitelModule.class,
        MitelPhoneCallFragmentTest.ShadowConfigurationService.class})
public class MitelPhoneCallFragmentTest {

    /** The signed-in user's module creator (see the core's stand-in) with a Mitel module. */
    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator extends ShadowCmmSIPCallManager.ShadowISIPModuleCreator {
        @Implementation
        protected static long getMitelModuleInstanceImpl(long handle) {
            // The page uses this handle only to ask the module for its configuration service.
            return 5L;
        }
    }

    @Implements(IMitelModule.class)
    public static class ShadowMitelModule {
        @Implementation
        protected long getConfigurationServiceImpl(long handle) {
            return 6L;
        }
    }

    /** The account's home configuration: voicemail on. */
    @Implements(IMitelConfigurationService.class)
    public static class ShadowConfigurationService {
        @Implementation
        protected byte[] getHomeConfigImpl(long handle) {
            // Only the voicemail flag is set in the home config; every other field keeps its
            // default.
            return PhoneProtos.MitelHomeConfigProto.newBuilder().setIsVoicemailEnabled(true).build().toByteArray();
        }
    }

    // Null when the test fails before assigning it, which is why the tear-down checks it.
    private ActivityController<ZMActivity> page;

    @Before
    public void setUp() {
        SignInSupport.openMainTabs();
    }

    /** Closing the page lets the tab drop the listeners it added to the call manager's singletons. */
    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        SignInSupport.closeMainTabs();
    }

    @Test
    public void voicemailInHomeConfigAddsItsPage() {
        page = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = page.get();
        MitelPhoneCallFragment tab = new MitelPhoneCallFragment();
        // commitNow attaches the tab synchronously; the idle that follows runs its posted loading.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "mitel").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pages = tab.requireView().findViewById(R.id.contentPager);
        // Three pages: the two history pages and the voicemail page.
        assertEquals(3, pages.getAdapter().getItemCount());
        // Passing false skips the smooth scroll, so no animation has to finish before the idle.
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The current fragment, rather than the adapter, shows which page was really created at
        // index 2.
        assertTrue(tab.getCurrentFragment() instanceof MitelVoicemailFragment);
    }
}
