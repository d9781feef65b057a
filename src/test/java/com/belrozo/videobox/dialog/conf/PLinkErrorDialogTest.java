package com.belrozo.videobox.dialog.conf;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.dialog.conf.PLinkErrorDialog.Companion.PLinkError;

import us.zoom.proguard.ZmConfMgr;
import us.zoom.uicommon.activity.ZMActivity;

/** The room's personal-link prompt follows the room detection: back to normal, the prompt is given up and closes. */
@RunWith(RobolectricTestRunner.class)
public class PLinkErrorDialogTest {

    @Test
    public void roomPromptClosesWhenRoomDetectionIsNormalAgain() {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();

        PLinkErrorDialog.Companion.show(host, PLinkError.NEED_INPUT_PLINK.ordinal(), true, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fm.findFragmentByTag(PLinkErrorDialog.TAG));

        // No room service runs, so the detection state reads Normal.
        ZmConfMgr.getInstance().notifyDetectZoomRoomStateChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag(PLinkErrorDialog.TAG));
    }
}
