/*
 * Checks under Robolectric that the application context resolves the app's string resources, with
 * app_name reading Meetings.
 */
package build;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void appResourcesComeFromTheLinkedApk() {
        assertEquals("Meetings", RuntimeEnvironment.getApplication().getString(us.zoom.videomeetings.R.string.app_name));
    }
}
