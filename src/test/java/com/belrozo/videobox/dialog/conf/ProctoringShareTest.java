/*
 * Shadows make the native conference report proctoring enabled with share permission 1, make
 * screen share supported, and write each share-port call into a shared recorder. The test shows
 * the proctoring dialog, clicks its positive button and expects group-private share to be enabled
 * before the share starts. setUp resets the SDK components, swaps in a new share API so the shadow
 * applies, and clears the recorder; tearDown resets the components again.
 */
package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative;
import us.zoom.component.sdk.meetingsdk.jni.share.ZmASSharePortMgrNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ShareDi;
import us.zoom.proguard.RenderApiHolder;
import org.robolectric.util.ReflectionHelpers;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;

/** Under a private-share proctoring mode, "start sharing" makes the share private to the group before starting it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProctoringShareTest.ShadowConfInst.class, ProctoringShareTest.ShadowShareApi.class,
        ProctoringShareTest.ShadowSharePort.class})
public class ProctoringShareTest {

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInst {
        @Implementation
        protected ConfAppProtos.CmmProctoringModeContext getProctoringModeContext(ConfInstInfo c) {
            // The context is built fresh on every call, with proctoring enabled and share
            // permission 1, for whatever conference info is passed.
            return ConfAppProtos.CmmProctoringModeContext.newBuilder().setEnabled(true).setSharePermission(1).build();
        }
    }

    @Implements(ShareDi.ShareApi.class)
    public static class ShadowShareApi {
        @Implementation
        protected boolean isScreenShareSupported() {
            return true;
        }
    }

    @Implements(ZmASSharePortMgrNative.class)
    public static class ShadowSharePort {
        /**
         * Static, so it outlives each test and is cleared in setUp; each call appends a token
         * ending in ';', so the order of calls can be compared as one string.
         */
        static final StringBuilder calls = new StringBuilder();

        @Implementation
        protected void enableGroupPrivateShare(ConfInstInfo info, boolean enable) {
            calls.append("private=").append(enable).append(';');
        }

        @Implementation
        protected boolean startShare(ConfInstInfo info) {
            calls.append("start;");
            // Returning true reports the share as started to the caller.
            return true;
        }
    }

    @Before
    public void setUp() {
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        // The share part is made once per JVM: build it anew so it carries this test's shadow.
        ReflectionHelpers.setField(RenderApiHolder.INSTANCE.getDi(), "shareApi", ReflectionHelpers.callConstructor(ShareDi.ShareApi.class));
        // Clearing the static recorder keeps calls from an earlier test out of this test's
        // expected string.
        ShadowSharePort.calls.setLength(0);
    }

    @After
    public void tearDown() {
        // Resetting again keeps later tests in the sandbox from reusing components built under
        // this class's shadows.
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
    }

    @Test
    public void startSharingIsPrivateUnderPrivatePermission() {
        ZMActivity activity = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        ZmProctoringModeDialog.showProctoringDialog(fm, false);
        // Idling commits the dialog fragment, so its tag lookup and getDialog work below.
        shadowOf(Looper.getMainLooper()).idle();

        ZmProctoringModeDialog dialog = (ZmProctoringModeDialog) fm.findFragmentByTag(ZmProctoringModeDialog.getClassTag());
        ZmAlertDialog alert = (ZmAlertDialog) dialog.getDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An exact match checks both the order and that each call happened once:
        // "private=true;start;" means enableGroupPrivateShare(true) and then startShare.
        assertEquals("private=true;start;", ShadowSharePort.calls.toString());
    }
}
