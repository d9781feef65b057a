/*
 * Sets up a drawable's image-asset source. The constructor normalises the folder path and keeps
 * the View's Context and the given asset map only when the drawable callback is a View.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;

public final class LottieImageAssets {
    public static final Object LOCK = new Object();

    public final Context        context;

    public final HashMap        imageAssets;
    public final String         imageAssetsFolder;

    public LottieImageAssets(Drawable.Callback callback, String str, HashMap imageAssets) {
        // Make sure the folder path ends with a slash.
        if (!TextUtils.isEmpty(str)) {
            // For example, "images" becomes "images/" and "images/" is kept; a null or empty path
            // is stored as given.
            char charAt = str.charAt(str.length() - 1);
            if (charAt != '/') {
                str = str.concat("/");
            }
        }
        this.imageAssetsFolder = str;

        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            // The passed-in map is dropped for a new empty one and context is left null.
            this.imageAssets   = new HashMap();
            this.context       = null;

            return;
        }

        this.context     = ((View) callback).getContext();
        this.imageAssets = imageAssets;
    }
}
