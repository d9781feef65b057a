/*
 * Registers a path-replace interceptor under an alias key and checks that replace rewrites only
 * that key. The interceptor's watch accepts every path, so a full route path coming back unchanged
 * shows the lookup goes by registered key. The router is reset after the test.
 */
package us.zoom.bridge.core;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import us.zoom.proguard.PathReplaceInterceptor;

/** A page alias is replaced only by the interceptor registered under it (the phone pages' interceptors watch every path). */
@RunWith(RobolectricTestRunner.class)
public class PathReplaceRegistryTest {

    @After
    public void tearDown() {
        BridgeRouter.reset();
    }

    @Test
    public void anAliasIsReplacedOnlyByItsOwnInterceptor() {
        // Both watch and replace ignore their argument, so this interceptor would rewrite any path
        // it was given.
        PathReplaceRegistry.register("phoneCall", new PathReplaceInterceptor() {
            @Override
            public boolean watch(@NonNull String path) {
                return true;
            }

            @NonNull
            @Override
            public String replace(@NonNull String path) {
                return "/videobox/fragment/MitelPhoneCall";
            }
        });
        assertEquals("/videobox/fragment/MitelPhoneCall", PathReplaceRegistry.replace("phoneCall"));
        // watch would accept this path too, so the unchanged result shows the interceptor's
        // replacement was not applied to a key it was not registered under.
        assertEquals("/ui_common/activity/simpleActivity", PathReplaceRegistry.replace("/ui_common/activity/simpleActivity"));
    }
}
