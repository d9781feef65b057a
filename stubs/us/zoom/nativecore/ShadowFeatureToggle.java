package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.FeatureToggle;

/**
 * Stand-in for the native core's SMS switches (FeatureToggle's JNI methods): the phone's SMS is on, and it has its page
 * in the main navigation.
 */
@Implements(FeatureToggle.class)
public class ShadowFeatureToggle {
    @Implementation
    protected static boolean isSmsEnabledImpl() {
        return true;
    }

    @Implementation
    protected static boolean isSmsInGlobalNavBarImpl() {
        return true;
    }
}
