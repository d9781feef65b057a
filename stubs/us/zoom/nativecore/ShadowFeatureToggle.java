package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import us.zoom.proguard.FeatureToggle;

/** Stand-in for the native core's SMS switch (FeatureToggle's JNI method): the phone's SMS is on. */
@Implements(FeatureToggle.class)
public class ShadowFeatureToggle {
    @Implementation
    protected static boolean isSmsEnabledImpl() {
        return true;
    }
}
