/*
 * Keeps the Glide request manager, the picture resources, the sizing, the corner radius and the
 * callback fixed from construction. Each loadInto call builds a fresh request from these values.
 * getItemClass, getGlide and getCallback hand them to callers.
 */
package us.zoom.proguard;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * A picture picked for an SMS, shown in the input's preview strip: drawn by Glide at the sampled width with the
 * placeholder and error pictures (and rounded corners when given), or set as it is when Glide does not decode it.
 */
public class ImagePreSendItem extends ImageItemEntry {
    @NonNull
    private final RequestManager glide;
    @DrawableRes
    private final int placeholderResId;
    @DrawableRes
    private final int errorResId;
    /**
     * Passed to Glide's single-size override, which asks for a square target. For example, 300
     * gives 300×300, and 0 or less keeps Glide's own sizing.
     */
    private final int sampledWidth;
    private final boolean glideDecode;
    @Nullable
    private final Integer cornerRadius;
    @Nullable
    private final PreviewSelectionCallback callback;

    public ImagePreSendItem(@NonNull String path, @NonNull RequestManager glide, @DrawableRes int placeholderResId,
            @DrawableRes int errorResId, int sampledWidth, boolean glideDecode, @Nullable Integer cornerRadius,
            @Nullable PreviewSelectionCallback callback) {
        super(path);
        this.glide = glide;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.sampledWidth = sampledWidth;
        this.glideDecode = glideDecode;
        this.cornerRadius = cornerRadius;
        this.callback = callback;
    }

    @NonNull
    @Override
    public Class<?> getItemClass() {
        // Returns this class rather than getClass(), so a subclass reports the same item class.
        return ImagePreSendItem.class;
    }

    @NonNull
    @Override
    public RequestManager getGlide() {
        return glide;
    }

    @Nullable
    @Override
    public PreviewSelectionCallback getCallback() {
        return callback;
    }

    @Override
    public void loadInto(@NonNull ImageView imageView) {
        // Here the ImageView parses the path as a Uri itself, so no placeholder, error picture,
        // sizing or rounding applies.
        if (!glideDecode) {
            imageView.setImageURI(Uri.parse(getPath()));
            return;
        }
        RequestBuilder<Drawable> request = glide.load(getPath()).placeholder(placeholderResId).error(errorResId);
        if (sampledWidth > 0) {
            request = request.override(sampledWidth);
        }
        // A null radius or one of 0 or less leaves the corners square. A radius of 12, for
        // example, rounds them by 12 pixels.
        if (cornerRadius != null && cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        }
        request.into(imageView);
    }
}
