/*
 * Extends Glide's RequestBuilder so that chained configuration calls keep returning this subclass
 * rather than the base type. Every override passes its argument unchanged to the matching
 * RequestBuilder method and casts the result back. The cast holds because those methods return
 * either this builder or a clone of it, and cloning keeps the runtime class. GlideRequestManager
 * creates these builders through its as method. getDownloadOnlyRequest uses the copying
 * constructor to derive a File-typed request from an existing one.
 */
package app.avatar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Request builder whose builder methods return this type.
 *
 * @param <TranscodeType> The type that the resource will be decoded to.
 */
public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
  /**
   * Starts a fresh request bound to the given Glide instance and request manager. transcodeClass
   * fixes the type the finished resource is delivered as; for example,
   * GlideRequestManager.asDrawable passes Drawable.class.
   */
  public GlideRequestBuilder(@androidx.annotation.NonNull Glide glide,@androidx.annotation.NonNull RequestManager requestManager,
                      @androidx.annotation.NonNull Class<TranscodeType> transcodeClass,
                      @androidx.annotation.NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Builds a request for a new transcode type, starting from another builder's state.
   * getDownloadOnlyRequest below passes File.class and this builder.
   */
  public GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  @Override
  public GlideRequestBuilder fitCenter() {
    return (GlideRequestBuilder) super.fitCenter();
  }

  @Override
  public GlideRequestBuilder addListener(RequestListener<TranscodeType> listener) {
    return (GlideRequestBuilder) super.addListener(listener);
  }

  /**
   * Copies the settings of another options object onto this request. The argument may be any
   * BaseRequestOptions subclass, GlideRequestOptions included.
   */
  @Override
  public GlideRequestBuilder apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequestBuilder) super.apply(requestOptions);
  }

  /**
   * After this call, each later configuration call works on a copy. This is why the casts in this
   * class must hold for a clone as well as for a returned this.
   */
  @Override
  public GlideRequestBuilder autoClone() {
    return (GlideRequestBuilder) super.autoClone();
  }

  @Override
  public GlideRequestBuilder decode(Class<?> clazz) {
    return (GlideRequestBuilder) super.decode(clazz);
  }

  @Override
  public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestBuilder dontAnimate() { return (GlideRequestBuilder) super.dontAnimate(); }

  @Override
  public GlideRequestBuilder dontTransform() {
    return (GlideRequestBuilder) super.dontTransform();
  }

  @Override
  public GlideRequestBuilder downsample(DownsampleStrategy strategy) {
    return (GlideRequestBuilder) super.downsample(strategy);
  }

  @Override
  public GlideRequestBuilder error(Drawable drawable) {
    return (GlideRequestBuilder) super.error(drawable);
  }

  @Override
  public GlideRequestBuilder error(int resourceId) {
    return (GlideRequestBuilder) super.error(resourceId);
  }

  /**
   * Runs the given builder as a second request if this one fails. It must produce the same
   * TranscodeType as this request.
   */
  @Override
  public GlideRequestBuilder error(RequestBuilder<TranscodeType> builder) {
    return (GlideRequestBuilder) super.error(builder);
  }

  @Override
  public GlideRequestBuilder error(Object o) {
    return (GlideRequestBuilder) super.error(o);
  }

  @Override
  public GlideRequestBuilder fallback(Drawable drawable) {
    return (GlideRequestBuilder) super.fallback(drawable);
  }

  @Override
  public GlideRequestBuilder fallback(int resourceId) {
    return (GlideRequestBuilder) super.fallback(resourceId);
  }

  @Override
  public GlideRequestBuilder listener(RequestListener<TranscodeType> listener) {
    return (GlideRequestBuilder) super.listener(listener);
  }

  @Override
  public GlideRequestBuilder load(Bitmap bitmap) {
    return (GlideRequestBuilder) super.load(bitmap);
  }

  @Override
  public GlideRequestBuilder load(Drawable drawable) {
    return (GlideRequestBuilder) super.load(drawable);
  }

  @Override
  public GlideRequestBuilder load(File file) {
    return (GlideRequestBuilder) super.load(file);
  }

  @Override
  public GlideRequestBuilder load(Integer resourceId) {
    return (GlideRequestBuilder) super.load(resourceId);
  }

  @Override
  public GlideRequestBuilder load(String string) {
    return (GlideRequestBuilder) super.load(string);
  }

  @Override
  public GlideRequestBuilder load(Uri uri) {
    return (GlideRequestBuilder) super.load(uri);
  }

  @Override
  public GlideRequestBuilder load(URL url) {
    return (GlideRequestBuilder) super.load(url);
  }

  @Override
  public GlideRequestBuilder load(byte[] model) {
    return (GlideRequestBuilder) super.load(model);
  }

  /**
   * Catch-all for models that have no typed overload above. It still returns this builder type, so
   * chaining continues the same way whichever overload is chosen.
   */
  @Override
  public GlideRequestBuilder load(Object model) {
    return (GlideRequestBuilder) super.load(model);
  }

  /**
   * Freezes the current settings. A later change throws IllegalStateException unless autoClone is
   * also on, in which case the change goes to a copy.
   */
  @Override
  public GlideRequestBuilder lock() {
    return (GlideRequestBuilder) super.lock();
  }

  @Override
  public GlideRequestBuilder onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequestBuilder) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  public GlideRequestBuilder optionalCenterCrop() {
    return (GlideRequestBuilder) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestBuilder optionalCenterInside() {
    return (GlideRequestBuilder) super.optionalCenterInside();
  }

  @Override
  public GlideRequestBuilder optionalFitCenter() {
    return (GlideRequestBuilder) super.optionalFitCenter();
  }

  /**
   * Square target: the same pixel count is used for width and height, so 96 gives a 96 x 96
   * target.
   */
  @Override
  public GlideRequestBuilder override(int size) {
    return (GlideRequestBuilder) super.override(size);
  }

  @Override
  public GlideRequestBuilder override(int width, int height) {
    return (GlideRequestBuilder) super.override(width, height);
  }

  @Override
  public GlideRequestBuilder placeholder(Drawable drawable) {
    return (GlideRequestBuilder) super.placeholder(drawable);
  }

  @Override
  public GlideRequestBuilder placeholder(int resourceId) {
    return (GlideRequestBuilder) super.placeholder(resourceId);
  }

  @Override
  public GlideRequestBuilder priority(Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }

  @Override
  public <Y> GlideRequestBuilder set(Option<Y> option, Y value) {
    return (GlideRequestBuilder) super.set(option, value);
  }

  @Override
  public GlideRequestBuilder signature(Key key) {
    return (GlideRequestBuilder) super.signature(key);
  }

  /**
   * Scales the target size. With a 200 x 100 target, 0.5 decodes at 100 x 50. Glide rejects values
   * outside 0 to 1.
   */
  @Override
  public GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public GlideRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  public GlideRequestBuilder theme(Resources.Theme theme) {
    return (GlideRequestBuilder) super.theme(theme);
  }

  /**
   * Also loads a smaller copy of the same model alongside the full request. For example, 0.25
   * loads it at a quarter of the target size, and it can show until the full-size result arrives.
   */
  @Override
  public GlideRequestBuilder thumbnail(float sizeMultiplier) {
    return (GlideRequestBuilder) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequestBuilder thumbnail(RequestBuilder<TranscodeType> builder) {
    return (GlideRequestBuilder) super.thumbnail(builder);
  }

  @Override
  public GlideRequestBuilder thumbnail(List<RequestBuilder<TranscodeType>> builders) {
    return (GlideRequestBuilder) super.thumbnail(builders);
  }

  @Override
  public GlideRequestBuilder transform(Transformation<Bitmap> transformation) {
    return (GlideRequestBuilder) super.transform(transformation);
  }

  @Override
  public GlideRequestBuilder transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequestBuilder) super.transition(transitionOptions);
  }

  @Override
  public GlideRequestBuilder useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestBuilder) super.useAnimationPool(useAnimationPool);
  }

  @Override
  public GlideRequestBuilder useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequestBuilder) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }

  /**
   * Gives an independent copy, so a base request can be branched into variants without changing
   * this one.
   */
  @Override
  public GlideRequestBuilder clone() {
    return (GlideRequestBuilder) super.clone();
  }

  /**
   * Copies this request into a File-typed builder and applies the library's DOWNLOAD_ONLY_OPTIONS
   * constant. apply returns the raw builder type, so the result is cast back to
   * GlideRequestBuilder<File>.
   */
  @Override
  public GlideRequestBuilder<File> getDownloadOnlyRequest() {
    return (GlideRequestBuilder<File>) new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }
}
