package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.model.ZmAutowiredInfo;

/** Reads the Bundle value of an autowired field from its target (activity extras, fragment arguments). */
public interface IBundleInjectParser {
    @Nullable
    Bundle parse(@Nullable String key, @Nullable Object target, @Nullable ZmAutowiredInfo info);
}
