package us.zoom.proguard;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

/** A picture of a send preview that Glide draws, and whom to tell when it is opened or removed. */
public abstract class ImageItemEntry extends BaseImageItem {
    protected ImageItemEntry(@NonNull String path) {
        super(path);
    }

    @NonNull
    public abstract RequestManager getGlide();

    @Nullable
    public abstract PreviewSelectionCallback getCallback();

    public abstract void loadInto(@NonNull ImageView imageView);
}
