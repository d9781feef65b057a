package us.zoom.zphone.zpsi.ui.mitel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.belrozo.videobox.ZmMainServiceImpl;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Map;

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

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.model.ZmRouterInfo;
import us.zoom.model.ZmRouterType;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.IServiceModule;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.ISIPModuleCreator;
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService;
import us.zoom.zphone.zpsi.server.mitel.IMitelModule;

/** Mitel phone tab: with voicemail in the account's home configuration, the tab has a voicemail page after the two histories. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MitelPhoneCallFragmentTest.ShadowModuleCreator.class, MitelPhoneCallFragmentTest.ShadowMitelModule.class,
        MitelPhoneCallFragmentTest.ShadowConfigurationService.class})
public class MitelPhoneCallFragmentTest {

    public static class PhoneMainService extends ZmMainServiceImpl {
        @Override
        public Object getSipModuleCreator() {
            return new ISIPModuleCreator(1L);
        }
    }

    @Implements(ISIPModuleCreator.class)
    public static class ShadowModuleCreator {
        @Implementation
        protected long getMitelModuleInstanceImpl(long handle) {
            return 2L;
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
            return PhoneProtos.MitelHomeConfigProto.newBuilder().setIsVoicemailEnabled(true).build().toByteArray();
        }
    }

    @Before
    public void setUp() {
        BridgeRouter.register(new IServiceModule() {
            @Override
            public void fullLoad(Map<String, Map<String, ZmRouterInfo>> partRouterMap) {
            }

            @Override
            public void load(Map<String, ZmRouterInfo> routers) {
                routers.put(IMainService.class.getName(), ZmRouterInfo.build(ZmRouterType.PROVIDER,
                        PhoneMainService.class, "/videbox/IMainService", "videobox"));
            }
        });
    }

    private ActivityController<ZMActivity> page;

    /** Closing the page lets the tab drop the listeners it added to the call manager's singletons. */
    @After
    public void tearDown() {
        page.pause().stop().destroy();
    }

    @Test
    public void voicemailInHomeConfigAddsItsPage() {
        page = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity host = page.get();
        MitelPhoneCallFragment tab = new MitelPhoneCallFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "mitel").commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pages = tab.requireView().findViewById(R.id.contentPager);
        assertEquals(3, pages.getAdapter().getItemCount());
        pages.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getCurrentFragment() instanceof MitelVoicemailFragment);
    }
}
