/*
 * Follows the workspaces page into the package-label scanner. The spaces fragment is hosted and
 * asked to open the detector, and the intent it starts is then used to build the scanner activity,
 * which must request the camera permission.
 */
package us.zoom.zspaces.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.belrozo.videobox.SimpleActivity;

/** WEBAPPS-6: the workspaces page opens the package-label scanner, which asks for the camera before it scans. */
@RunWith(RobolectricTestRunner.class)
public class ZmPackageDetectorFragmentTest {

    @Test
    public void workspacesPageOpensTheScannerWhichAsksForTheCamera() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZmSpacesFragment spaces = new ZmSpacesFragment();
        // commitNow attaches the fragment at once, so it has a host activity before
        // openPackageDetector starts one.
        host.getSupportFragmentManager().beginTransaction().add(spaces, "spaces").commitNow();
        spaces.openPackageDetector();
        Intent open = shadowOf(host).getNextStartedActivity();
        // The scanner is a SimpleActivity told which fragment to show through this extra.
        assertEquals(ZmPackageDetectorFragment.class.getName(), open.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS));

        SimpleActivity scanner = Robolectric.buildActivity(SimpleActivity.class, open).setup().get();
        // Lets work posted to the main thread run before the permission request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(scanner).getLastRequestedPermission().requestedPermissions);
    }
}
