package app.scheduler.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main-thread scheduler is ready whichever of its two classes is touched first.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidSchedulersTest {
    @Test
    public void mainSchedulerIsSetWhenReadFirst() {
        HandlerScheduler scheduler = AndroidSchedulers.MAIN_SCHEDULER;
        assertNotNull(scheduler);
        assertSame(scheduler, MainSchedulerHolder.getScheduler());
    }
}
