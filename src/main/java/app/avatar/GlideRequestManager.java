/*
 * Replaces Glide's RequestManager defaults so that the builders it hands out are
 * GlideRequestBuilder instances and its stored default options are GlideRequestOptions. Builders
 * are created in as; the inherited asBitmap, asGif, downloadOnly and load paths reach that method,
 * which is what makes their casts here hold. New default options pass through setRequestOptions,
 * which rewraps plain options into the subclass.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and keeps its request
 * options as {@link GlideRequestOptions}.
 */
public final class GlideRequestManager extends RequestManager {

    /**
     * Binds the manager to a lifecycle, so its requests follow the start, stop and destroy of the
     * owner. treeNode links it to the managers below it.
     */
    public GlideRequestManager(@androidx.annotation.NonNull Glide glide, @androidx.annotation.NonNull Lifecycle lifecycle, @androidx.annotation.NonNull RequestManagerTreeNode treeNode, @androidx.annotation.NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Overrides the base factory so the builder made here is the subclass. Without this, the
        // casts in asBitmap, asGif, downloadOnly and the load overloads would throw
        // ClassCastException.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> asDrawable() {
        // Calls as directly, so no extra decode options are added. Each load overload below
        // returns a Drawable builder.
        return (GlideRequestBuilder<Drawable>) as(Drawable.class);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<File> downloadOnly() {
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }

    @androidx.annotation.NonNull
    public GlideRequestManager setDefaultRequestOptions(@androidx.annotation.NonNull RequestOptions requestOptions) {
        // Holds this manager's monitor while the options are replaced, so the update is ordered
        // with any other code synchronized on the same manager.
        synchronized(this) {
            super.setDefaultRequestOptions(requestOptions);
        }
        // Returns this same manager, not a new one, so calls can be chained.
        return this;
    }

    @Override
    public void setRequestOptions(@androidx.annotation.NonNull RequestOptions toSet) {
        // Options that are already GlideRequestOptions are stored as they are. Any other
        // RequestOptions, such as a plain one with a placeholder set, is copied onto a fresh
        // GlideRequestOptions by apply, so the stored defaults carry the subclass type.
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @androidx.annotation.NonNull
@androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @androidx.annotation.CheckResult
    public  GlideRequestBuilder<Drawable> load(@androidx.annotation.Nullable Object model) {
        // null is accepted as the model. When the request runs, Glide then shows the fallback or
        // error drawable instead of loading anything.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
