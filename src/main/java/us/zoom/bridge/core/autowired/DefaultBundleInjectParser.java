/*
 * Looks up a nested Bundle for injection from an Activity's intent extras or from either kind of
 * Fragment's arguments, returning null whenever no source bundle or matching Bundle value exists.
 */
package us.zoom.bridge.core.autowired;

import android.app.Activity;
import android.app.Fragment;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.Nullable;

import us.zoom.model.ZmAutowiredInfo;
import us.zoom.proguard.IBundleInjectParser;

public class DefaultBundleInjectParser implements IBundleInjectParser {
    @Override // us.zoom.proguard.IBundleInjectParser
    @Nullable
    public Bundle parse(@Nullable String key, @Nullable Object target, @Nullable ZmAutowiredInfo zmAutowiredInfo) {
        BaseBundle bundle;
        // A lookup happens only for non-null info with resource id 0 and a non-null key; after
        // this check the key is unused and the info's name is read.
        if (zmAutowiredInfo != null && zmAutowiredInfo.getResId() == 0 && key != null) {
            if (target instanceof Activity) {
                bundle = ((Activity) target).getIntent().getExtras();
            } else if (target instanceof Fragment) {
                bundle = ((Fragment) target).getArguments();
            } else if (target instanceof androidx.fragment.app.Fragment) {
                bundle = ((androidx.fragment.app.Fragment) target).getArguments();
            } else {
                bundle = null;
            }
        } else {
            bundle = null;
        }
        if (bundle == null) {
            return null;
        }
        try {
            // A missing name yields null, and a value of another type throws ClassCastException,
            // which the catch turns into null.
            return (Bundle) bundle.get(zmAutowiredInfo.getName());
        } catch (Exception e) {
            return null;
        }
    }
}
