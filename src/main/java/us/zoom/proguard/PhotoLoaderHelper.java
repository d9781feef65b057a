package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Loads pictures for a page; the loads follow the page's lifecycle. */
public final class PhotoLoaderHelper {

    private PhotoLoaderHelper() {
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        return Glide.with(fragment);
    }
}
