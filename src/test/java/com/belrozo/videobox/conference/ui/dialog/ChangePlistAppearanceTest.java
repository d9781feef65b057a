/*
 * Shows the name-tag dialog for user 7 with template tpl-1 and checks the round trip. The name
 * field is filled from the user's current tag. After the name is edited and OK is pressed, the
 * branding config handed to ZmConfInstNative must carry the user's GUID, the template id and the
 * new name. Shadows on CmmConfInst, CmmUser and ZmConfInstNative supply the user and record what
 * is sent.
 */
package com.belrozo.videobox.conference.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.util.SparseArray;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfInst;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserNameTag;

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
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MainboardGate;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A participant's name tag: the dialog loads the user's current tag, and OK sends the edited name with
 * the template to the core for that user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ChangePlistAppearanceTest.ShadowConfInst.class, ChangePlistAppearanceTest.ShadowUser.class,
        ChangePlistAppearanceTest.ShadowConfInstNative.class})
public class ChangePlistAppearanceTest {

    @Implements(CmmConfInst.class)
    public static class ShadowConfInst {
        @Implementation
        protected long getUserByIdImpl(int confInstType, long userId) {
            // Only user 7 resolves, to handle 70; every other id yields 0.
            return userId == 7 ? 70 : 0;
        }
    }

    @Implements(CmmUser.class)
    public static class ShadowUser {
        @Implementation
        protected String getUserGUIDImpl(long handle) {
            // The same GUID comes back for any handle; the sent config is expected to carry it.
            return "guid-7";
        }

        @Implementation
        protected CmmUserNameTag getUserNameTagImpl(long handle) {
            // Ann is the name the edit field is expected to show when the dialog opens.
            return new CmmUserNameTag("Ann", "she/her", "Design", 0, 0, 0, true);
        }
    }

    @Implements(ZmConfInstNative.class)
    public static class ShadowConfInstNative {
        /**
         * Static and reset in setUp; a null after the click means OK sent nothing.
         */
        static CmmSessionBrandingAppearanceConfig sent;

        @Implementation
        protected boolean setSessionBrandingAppearanceImpl(byte[] confInfo, CmmSessionBrandingAppearanceConfig data) {
            // Keeps the config object itself, so the test reads the fields the dialog filled in.
            sent = data;
            return true;
        }
    }

    // Clearing mConfInsts makes ConfContext2 build meeting instances again under this class's
    // shadows; the SDK is then reset and reinitialised with MainboardGate up.
    @Before
    public void setUp() {
        ((SparseArray<?>) ReflectionHelpers.getField(ConfContext2.getInstance(), "mConfInsts")).clear();
        ZmMeetingSDKMgr.INSTANCE.resetComponents();
        MainboardGate.initialize();
        ZmMeetingSDKMgr.INSTANCE.initialize(false, 0);
        ShadowConfInstNative.sent = null;
    }

    @After
    public void tearDown() {
        ZmMeetingSDKMgr.INSTANCE.release();
        MainboardGate.release();
    }

    @Test
    public void okSendsTheEditedNameTag() {
        FragmentManager fm = Robolectric.buildActivity(ZMActivity.class).setup().get().getSupportFragmentManager();
        ZmNewChangePlistAppearanceDialog.showAppearance(fm, 7, "tpl-1");
        // Runs the pending fragment commit so the dialog exists for the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag("ZmNewChangePlistAppearanceDialog");
        assertNotNull(fragment);
        ZmAlertDialog dialog = (ZmAlertDialog) fragment.getDialog();
        // The text is read before any edit, to check the tag was loaded into the field.
        EditText name = dialog.findViewById(R.id.editName);
        assertEquals("Ann", name.getText().toString());
        name.setText("Ann Lee");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the OK handler run before reading what was sent.
        shadowOf(Looper.getMainLooper()).idle();

        CmmSessionBrandingAppearanceConfig sent = ShadowConfInstNative.sent;
        assertNotNull(sent);
        assertEquals("guid-7", sent.getUserGuid());
        assertEquals("tpl-1", sent.getNametagId());
        assertEquals("Ann Lee", sent.getName());
    }
}
