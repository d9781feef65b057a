package com.belrozo.videobox.mainboard.module;

import static org.junit.Assert.assertTrue;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.docs.bridge.tocpp.PtZoomDocsBridge;
import us.zoom.nativecore.ShadowMainNavigation;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.ServiceHub;
import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp;

/**
 * CORE-2: the main module's registration (run by the app's start) creates the main process's Docs and Tasks
 * modules, so the pages that ask whether Docs is offered (WEBAPPS-2, the phone tab's Docs entry) or whether a
 * voicemail's next steps may become tasks (PHONE-7) get the core's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ZmSDKMainModuleTest {

    /** The core's answers for an account with Docs and Tasks on (static, as the stand-in's methods they extend). */
    @Implements(PtZoomDocsBridge.class)
    public static class ShadowDocsOn extends ShadowMainNavigation.ShadowDocsBridge {
        @Implementation
        protected static boolean isZoomDocsAvailableImpl() {
            return true;
        }
    }

    @Implements(ZmPTTasksJniApp.class)
    public static class ShadowTasksOn extends ShadowMainNavigation.ShadowTasksJniApp {
        @Implementation
        protected static boolean isCreateZoomTasksEnabledImpl() {
            return true;
        }
    }

    @Test
    @Config(shadows = {ShadowDocsOn.class, ShadowTasksOn.class})
    public void registrationLetsDocsAndTasksAnswer() {
        // Run here, as a test before may have replaced the services that the app's start gave modules to.
        ((ZmSdkMainBoard) ZmMainBoardMgr.getMainboard().getSdkMainBoard()).getMainModule().registerModules();
        assertTrue(FeatureToggle.isDocsTabAvailable());
        assertTrue(ServiceHub.AccountHelper.getFeatureOptions().isCreateZoomTasksEnabled());
    }
}
