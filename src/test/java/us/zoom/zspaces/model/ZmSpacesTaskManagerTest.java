/*
 * Checks the deferred-task path of the shared task manager. A task is added with a readiness
 * predicate and a retry count, runTasks starts it, and advancing the main looper by the retry
 * delay drives each later attempt.
 */
package us.zoom.zspaces.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ZmSpacesTaskManager;

/** The zoom-spaces UI tasks: a task waits (retries) until its UI is ready; when retries run out the fallback runs. */
@RunWith(RobolectricTestRunner.class)
public class ZmSpacesTaskManagerTest {

    @Test
    public void taskRunsOnceUiBecomesReady() {
        ZmSpacesTaskManager manager = ZmSpacesTaskManager.getInstance();
        List<Integer> pages = new ArrayList<>();
        // A one-element array lets the readiness lambda see the change made later in the test,
        // since a captured local must be effectively final.
        boolean[] ready = {false};
        // The task records the "page" param of its group, which is 7 here, so the list shows both
        // that it ran and what it was given.
        manager.addTask(task -> pages.add(task.getParamGroup().get("page", 0)),
                new ZMSpacesTaskParamGroup().put("page", 7), "ready_test", item -> ready[0], null);
        manager.setTaskOption("ready_test", 5);
        manager.runTasks();
        // The predicate is false on the first attempt, so nothing has run yet.
        assertTrue(pages.isEmpty());

        ready[0] = true;
        // Advancing by one retry delay gives the task another attempt, which now finds it ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZmSpacesTaskManager.RETRY_DELAY_MS));
        assertEquals(List.of(7), pages);
        // A task that has run is no longer held under its tag.
        assertFalse(manager.hasTask("ready_test"));
    }

    @Test
    public void exhaustedRetriesRunFallbackInsteadOfTask() {
        ZmSpacesTaskManager manager = ZmSpacesTaskManager.getInstance();
        List<String> ran = new ArrayList<>();
        manager.addTask(task -> ran.add("task"), new ZMSpacesTaskParamGroup(), "blocked_test",
                item -> false, item -> ran.add("fallback:" + item.getTag()));
        manager.setTaskOption("blocked_test", 2);
        manager.runTasks();
        // With two retries, three delays are enough for both to fail and the fallback to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ZmSpacesTaskManager.RETRY_DELAY_MS * 3));

        // The fallback gets the task item, whose tag is the one it was added under, and the task
        // itself never ran.
        assertEquals(List.of("fallback:blocked_test"), ran);
        assertFalse(manager.hasTask("blocked_test"));
    }
}
