/*
 * Checks the sign-in approval path end to end. A data push with the otp flag goes through the
 * messaging service. The posted notification's content intent launches IMActivity. The approve
 * dialog's positive button then reaches LoginApp. A Robolectric shadow replaces LoginApp's
 * response method and records each (allow, code) pair in a static list. setUp swaps the LoginApp
 * singleton for a freshly constructed one so the shadow answers. tearDown destroys the activity if
 * one was built, restores the saved instance, and releases the mainboard gate and the router.
 */
package com.belrozo.videobox.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/**
 * ACCOUNT-2: a sign-in approval push posts a notice; tapping it opens the main screen with the approve dialog, and
 * Allow sends the push's code to the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ZmOTPNotificationPushTest.ShadowLoginApp.class)
public class ZmOTPNotificationPushTest {

    @Implements(LoginApp.class)
    public static class ShadowLoginApp {
        /**
         * Static, so entries would carry over between tests of one sandbox unless setUp clears
         * them first.
         */
        static final List<List<Object>> responses = new ArrayList<>();

        @Implementation
        protected boolean respondToOTPNotificationImpl(boolean allow, String reason, String code, String from) {
            // Only allow and code are kept, so the final assertion compares against pairs such as
            // [true, "731902"] and ignores reason and from.
            responses.add(Arrays.asList(allow, code));
            return true;
        }
    }

    private LoginApp appLoginApp;
    private ActivityController<IMActivity> mainScreen;

    @Before
    public void setUp() {
        ShadowLoginApp.responses.clear();
        MainboardGate.initialize();
        // An earlier test of this sandbox may have made the app's LoginApp without this shadow: a fresh one answers.
        appLoginApp = LoginApp.getInstance();
        ReflectionHelpers.setStaticField(LoginApp.class, "INSTANCE", ReflectionHelpers.callConstructor(LoginApp.class));
    }

    @After
    public void tearDown() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
        // Puts back the instance saved in setUp, so later tests see the LoginApp the app made
        // rather than the one built here.
        ReflectionHelpers.setStaticField(LoginApp.class, "INSTANCE", appLoginApp);
        MainboardGate.release();
        BridgeRouter.reset();
    }

    @Test
    public void approvalPushNoticeOpensTheApproveDialogAndAllowAnswersTheCore() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> data = new HashMap<>();
        data.put("otp", "1");
        data.put("os", "Windows 11");
        data.put("browser", "Firefox");
        data.put("location", "Lisbon");
        data.put("operateTime", "1765870000000");
        data.put("code", "731902");
        Robolectric.setupService(ZMFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("push@localhost").setData(data).build());
        // Runs the work the service posted to the main looper, so the notification exists before
        // the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        // The saved intent is what the notification's PendingIntent would launch; building
        // IMActivity with it plays the part of the user's tap.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        mainScreen = Robolectric.buildActivity(IMActivity.class, tap);
        IMActivity activity = mainScreen.setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment approve = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ZmOTPNotificationDialog");
        assertNotNull("the approve dialog shows", approve);
        ZmAlertDialog dialog = (ZmAlertDialog) approve.getDialog();
        // Clicks Allow; the looper idle after it lets any posted work reach LoginApp before the
        // recorded responses are compared.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Arrays.asList(true, "731902")), ShadowLoginApp.responses);
    }
}
