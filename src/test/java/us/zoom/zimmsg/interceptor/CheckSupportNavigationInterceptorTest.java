/*
 * Runs CheckSupportNavigationInterceptor with no messenger signed in over three routes and records
 * which ones reach onContinued. The threads route with a sessionID is stopped. The search route
 * with the same sessionID goes on, and so does the threads route without one.
 */
package us.zoom.zimmsg.interceptor;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.bridge.core.Fiche;
import us.zoom.proguard.InterceptorCallback;

/** A navigation to a chat session page goes on only for a session the messenger can open. */
@RunWith(RobolectricTestRunner.class)
public class CheckSupportNavigationInterceptorTest {

    @Test
    public void threadPageOfUnopenableSessionStops() {
        List<String> continued = new ArrayList<>();
        // onInterrupt keeps nothing, so a stopped route shows only as missing from continued.
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinued(@NonNull Fiche fiche) {
                continued.add(fiche.getPath());
            }

            @Override
            public void onInterrupt(@NonNull Throwable reason) {
            }
        };
        CheckSupportNavigationInterceptor interceptor = new CheckSupportNavigationInterceptor();
        // No messenger is signed in, so no session can be opened.
        interceptor.proceed(BridgeRouter.build("/zimmsg/threads").withString("originalPath", "imThreads")
                .withString("sessionID", "g1@conference"), callback);
        interceptor.proceed(BridgeRouter.build("/zimmsg/search").withString("sessionID", "g1@conference"), callback);
        interceptor.proceed(BridgeRouter.build("/zimmsg/threads").withString("originalPath", "imThreads"), callback);
        // The order follows the proceed calls, and the assert runs straight after them, so each
        // callback has run by the time proceed returns.
        assertEquals(List.of("/zimmsg/search", "/zimmsg/threads"), continued);
    }
}
