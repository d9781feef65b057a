/*
 * Checks that ZLTUtil reports Build's manufacturer and model, and that getProperty returns the
 * caller's default for an unset property.
 */
package us.zoom.zlt.zltmediacodec;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WEBAPPS-16: the hardware decoder picks its device rules from the system properties. */
@RunWith(RobolectricTestRunner.class)
public class ZLTUtilTest {

    @Test
    public void readsDevicePropertiesAndFallsBackToTheDefault() {
        assertEquals(Build.MANUFACTURER, ZLTUtil.getManufacturer());
        assertEquals(Build.MODEL, ZLTUtil.getModel());
        // No system property has this name under the test runner, so the default comes back
        // unchanged.
        assertEquals("fallback", ZLTUtil.getProperty("zlt.test.absent.property", "fallback"));
    }
}
