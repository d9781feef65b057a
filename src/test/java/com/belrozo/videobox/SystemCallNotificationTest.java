package com.belrozo.videobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.login.SignInSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.module.api.IMainService;
import us.zoom.proguard.ServiceLocator2;

/**
 * Job PHONE-5 (this app as the default calling app): while a call goes on through the system call screen, the app of
 * a user signed in from the launcher keeps, through its main service, an ongoing call notice that opens it, refreshed in
 * place as the call changes.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemCallNotificationTest {

    @After
    public void tearDown() {
        SignInSupport.closeMainTabs();
    }

    @Test
    public void ongoingCallNoticeOpensTheAppAndIsRefreshedInPlace() {
        Application app = RuntimeEnvironment.getApplication();
        SignInSupport.openMainTabs();
        IMainService service = ServiceLocator2.getInstance().getService(IMainService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        service.showOrUpdateNotificationForDefaultCallingApp();
        service.showOrUpdateNotificationForDefaultCallingApp();
        assertEquals(1, shadowOf(manager).size());
        Notification shown = shadowOf(manager).getNotification(service.getSystemCallNotificationId());
        assertNotEquals(0, shown.flags & Notification.FLAG_ONGOING_EVENT);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
        assertNotEquals(0, service.getSystemCallNotification().flags & Notification.FLAG_ONGOING_EVENT);
    }
}
