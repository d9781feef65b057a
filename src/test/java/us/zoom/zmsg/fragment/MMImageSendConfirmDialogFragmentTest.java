/*
 * Checks that tapping Send on the tablet image-confirm dialog delivers the image back to a
 * fragment registered under a result id. The opener is added to the activity and registered with
 * FragmentResultHelper as opener-id, and the dialog's arguments name that id and request code 7.
 * After the click, the opener's onActivityResult must have received 7, RESULT_OK, and the two
 * paths and the flag from buildArguments as extras.
 */
package us.zoom.zmsg.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.fragment.IMMMImageSendConfirmDialogFragment;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;

/** CHAT: Send on the tablet image-confirm dialog hands the image back to the page that opened it. */
@RunWith(RobolectricTestRunner.class)
public class MMImageSendConfirmDialogFragmentTest {

    /**
     * Stores whatever onActivityResult receives, so the test can inspect it after the click.
     */
    public static class Opener extends Fragment {
        int requestCode;
        int resultCode;
        @Nullable Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void sendReturnsImageToOpener() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Opener opener = new Opener();
        // commitNow adds the opener synchronously, so it is attached before FragmentResultHelper
        // registers it.
        activity.getSupportFragmentManager().beginTransaction().add(opener, "opener").commitNow();
        FragmentResultHelper.register(opener, "opener-id");

        IMMMImageSendConfirmDialogFragment dialog = new IMMMImageSendConfirmDialogFragment();
        // The arguments are the image uri, a second path, true, the opener's id and request code
        // 7. These come back as the extras imageUri, transPath and deleteOriginFile.
        dialog.setArguments(MMImageSendConfirmDialogFragment.buildArguments("file:///tmp/a.png", "/tmp/a_t.png", true, "opener-id", 7));
        dialog.show(activity.getSupportFragmentManager(), "confirm");
        // Runs the pending show, so the dialog's view exists before requireView is called.
        ShadowLooper.idleMainLooper();

        dialog.requireView().findViewById(R.id.btnSend).performClick();
        // Runs any work the click posted before the opener's fields are read.
        ShadowLooper.idleMainLooper();

        assertEquals(7, opener.requestCode);
        assertEquals(Activity.RESULT_OK, opener.resultCode);
        assertEquals("file:///tmp/a.png", opener.data.getStringExtra("imageUri"));
        assertEquals("/tmp/a_t.png", opener.data.getStringExtra("transPath"));
        assertTrue(opener.data.getBooleanExtra("deleteOriginFile", false));
    }
}
