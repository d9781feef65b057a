package us.zoom.proguard;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * What a page's file choice needs before the picker opens: the permissions still to be granted. The default
 * asks for storage reading below Android 13; from 13 on the system picker needs none.
 */
public class ChooserHelper {
    private static final ChooserHelper DEFAULT = new ChooserHelper();

    @NonNull
    public static ChooserHelper getDefault() {
        return DEFAULT;
    }

    @NonNull
    public String[] getMissingPermissions(@NonNull Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return new String[0];
        }
        return new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
    }
}
