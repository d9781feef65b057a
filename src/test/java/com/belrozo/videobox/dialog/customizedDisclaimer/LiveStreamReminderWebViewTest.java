/*
 * Shadows record the live-stream agreement flag and make the conference status lookup return 1 for
 * every instance type. The test builds the reminder dialog with a CustomizeInfo argument, shows
 * it, checks that it cannot be cancelled and that its web view hands links to the dialog, then
 * clicks Accept. It expects the agreement recorded as true and the fragment removed. setUp clears
 * cached conference instances, resets and initialises the gate and SDK, and clears the flag;
 * tearDown releases both.
 */
package com.belrozo.videobox.dialog.customizedDisclaimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CustomizeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The live stream reminder shown as a web page: its links are handed to the dialog, and Accept
 * records the agreement with the core.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LiveStreamReminderWebViewTest.ShadowConfInstNative.class,
        LiveStreamReminderWebViewTest.ShadowConfInst.class})
public class LiveStreamReminderWebViewTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * A boxed Boolean, so null tells "never called" apart from a recorded false.
         */
        static Boolean agreed;

        @Implementation
        protected void agreeLiveStreamDisclaimerImpl(byte[] confInfo, boolean flag) {
            agreed = flag;
        }
    }

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getConfStatusObjImpl(int confInstType) {
            // The same value is returned whatever confInstType is asked for.
            return 1;
        }
    }

    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.agreed = null;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void acceptRecordsTheAgreement() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        ZmLiveStreamReminderWebViewDialog dialog = new ZmLiveStreamReminderWebViewDialog();
        Bundle args = new Bundle();
        // The info goes in as a Serializable under KEY_CUSTOMIZE_INFO, where the dialog reads it
        // when it is created.
        args.putSerializable(ZmLiveStreamReminderWebViewDialog.KEY_CUSTOMIZE_INFO,
                new CustomizeInfo(1, "Live stream", "<p>This meeting is streamed.</p>"));
        dialog.setArguments(args);
        // showNow commits synchronously, so isCancelable and getDialog can be checked without
        // idling.
        dialog.showNow(fm, "live_stream");
        assertFalse(dialog.isCancelable());

        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        FrameLayout page = alert.findViewById(R.id.livestream_webViewPage);
        assertNotNull(page);
        // The web view is expected as the first child of the page container; a different child
        // order makes this cast fail.
        ZmSafeWebView webView = (ZmSafeWebView) page.getChildAt(0);
        // assertSame checks identity: the dialog itself, not a copy or wrapper, is the web view's
        // URL handler.
        assertSame(dialog, webView.getBuilderParams().getUrlHandler());

        alert.getButtonView(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Boolean.TRUE, ShadowConfInstNative.agreed);
        // The tag "live_stream" is the one given to showNow, so null here shows Accept dismissed
        // the dialog.
        assertNull(fm.findFragmentByTag("live_stream"));
    }
}
