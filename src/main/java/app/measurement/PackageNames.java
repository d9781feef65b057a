/*
 * Finds the package that owns a known common resource. If that resource cannot be found, it falls
 * back to the context's own package name.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public abstract class PackageNames {

    public static String resolvePackageName(final Context context) {
        String resourcePackageName;
        try {
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        }
        catch (Resources.NotFoundException ex) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

}
