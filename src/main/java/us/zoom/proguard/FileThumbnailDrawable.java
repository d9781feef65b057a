package us.zoom.proguard;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

/** The thumbnail image of a file, decoded from the thumbnail the core stored; draws nothing when it is missing. */
public class FileThumbnailDrawable extends BitmapDrawable {
    public FileThumbnailDrawable(@Nullable String thumbnailPath) {
        super(null, thumbnailPath == null ? null : BitmapFactory.decodeFile(thumbnailPath));
    }
}
