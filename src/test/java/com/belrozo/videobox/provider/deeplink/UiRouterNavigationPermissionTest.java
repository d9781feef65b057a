package com.belrozo.videobox.provider.deeplink;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.module.api.navigation.ExportablePageEnum;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.NavPermissionRequest;

/**
 * Job CORE-4 (router): a whiteboard page may be opened from a chat session only while the chat account can
 * tell the session is not end-to-end encrypted; every other page is always allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class UiRouterNavigationPermissionTest {

    @Test
    public void whiteboardNeedsTheChatAccountOtherPagesDoNot() {
        Context context = RuntimeEnvironment.getApplication();
        UiRouterNavigationPermissionProviderCheck check = new UiRouterNavigationPermissionProviderCheck();

        // no chat account here: the app's messenger is stopped
        ZmMessageSDKMgr.INSTANCE.release();
        assertFalse(check.hasPermission(new NavPermissionRequest(ExportablePageEnum.WHITEBOARD.getUiVal(), "s1"), context));
        assertTrue(check.hasPermission(new NavPermissionRequest(ExportablePageEnum.SETTINGS.getUiVal(), "s1"), context));
    }
}
