package us.zoom.hybridsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import us.zoom.clinical.notes.hybridconf.ClinicalNoteHybridConfService;

/**
 * WEBAPPS-13: the native core asks (through HybridSDKReflection) for the clinical notes conference process: the
 * business config's service is started with the command line, and the pid of its process is the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridSDKReflectionTest {

    @Test
    public void startsTheConfiguredConferenceServiceAndAnswersItsPid() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo conf = new ActivityManager.RunningAppProcessInfo();
        conf.processName = HybridSDKBusinessConfig.getProcessName(3);
        conf.pid = 4242;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(conf));

        assertEquals(4242, HybridSDKReflection.createHybridConfProcess("--conf clinical", 3));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ClinicalNoteHybridConfService.class.getName(), started.getComponent().getClassName());
        assertEquals("--conf clinical", started.getStringExtra("command_line"));
        assertEquals(1, started.getIntExtra("command_type", 0));
        // the manifest runs the service in the process whose pid is looked up
        assertEquals(conf.processName, app.getPackageManager().getServiceInfo(started.getComponent(), 0).processName);
        assertTrue(HybridSDKReflection.isHybridConfProcessRunning(4242));

        // the contact-center video business has no conference service in the config: nothing starts
        assertEquals(0, HybridSDKReflection.createHybridConfProcess("--conf zcc", 2));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
