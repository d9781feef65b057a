/*
 * Subclasses Glide's RequestOptions so that each chained call returns GlideRequestOptions, keeping
 * the subclass type through a whole chain. Most overrides delegate to the base method with the
 * same argument and cast the result back. A few replace their argument or refuse the call instead.
 * GlideRequestManager.setRequestOptions turns plain options into this type by applying them onto a
 * new instance, and GlideRequestBuilder.apply accepts instances of it.
 */
package app.avatar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose builder methods return this type. The encode quality is always 50 and
 * the memory cache is always skipped.
 */
public final class GlideRequestOptions extends RequestOptions {

  /**
   * The cast is sound because cloning keeps the runtime class, so the copy is still a
   * GlideRequestOptions.
   */
  @Override
  public GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }

  @Override
  public GlideRequestOptions error(Drawable drawable) {
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  public GlideRequestOptions fallback(Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  public GlideRequestOptions placeholder(Drawable drawable) {
    return (GlideRequestOptions) super.placeholder(drawable);
  }

  @Override
  public GlideRequestOptions error(int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @Override
  public GlideRequestOptions fallback(int resourceId) {
    return (GlideRequestOptions) super.fallback(resourceId);
  }

  @Override
  public GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  /**
   * Locks this object; from then on, each change returns a modified copy and leaves this one
   * untouched.
   */
  @Override
  public GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  // Unsupported: always throws.
  @Override
  public GlideRequestOptions centerCrop() {
    throw null;
  }

  /**
   * Copies the settings of another options object into this one.
   * GlideRequestManager.setRequestOptions relies on it to convert plain RequestOptions into this
   * type.
   */
  @Override
  public GlideRequestOptions apply(BaseRequestOptions<?> requestOptions) {
    return (GlideRequestOptions) super.apply(requestOptions);
  }

  @Override
  public GlideRequestOptions decode(Class<?> clazz) {
    return (GlideRequestOptions) super.decode(clazz);
  }

  @Override
  public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  public GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  public GlideRequestOptions downsample(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  // Unsupported: always throws.
  @Override
  public GlideRequestOptions encodeFormat(Bitmap.CompressFormat format) {
    throw null;
  }

  // The given quality is ignored; 50 is always used.
  @Override
  public GlideRequestOptions encodeQuality(int quality) {
    return (GlideRequestOptions) super.encodeQuality(50);
  }

  @Override
  public GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  // Unsupported: always throws.
  @Override
  public GlideRequestOptions format(DecodeFormat decodeFormat) {
    throw null;
  }

  // Unsupported: always throws.
  @Override
  public GlideRequestOptions frame(long frameTimeMicros) {
    throw null;
  }

  /**
   * Once locked, a change throws IllegalStateException unless autoClone is on.
   */
  @Override
  public GlideRequestOptions lock() {
    return (GlideRequestOptions) super.lock();
  }

  @Override
  public GlideRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  /**
   * This optional form does delegate. It is applied only where a matching transformation exists
   * for the resource type and is skipped otherwise, rather than failing.
   */
  @Override
  public GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  public GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  public GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  /**
   * Target size in pixels; for example, 120 and 80 decode toward a 120 x 80 box.
   */
  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @Override
  public GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  /**
   * Stores a typed value keyed by the Option. A second set with the same Option replaces the first
   * value.
   */
  @Override
  public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  public GlideRequestOptions signature(Key key) {
    return (GlideRequestOptions) super.signature(key);
  }

  /**
   * Scales the target size; 0.5 turns a 300 x 200 target into 150 x 100. Glide rejects values
   * outside 0 to 1.
   */
  @Override
  public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  // The memory cache is always skipped, whatever is passed.
  @Override
  public GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (GlideRequestOptions) super.skipMemoryCache(true);
  }

  @Override
  public GlideRequestOptions theme(Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.transform(transformation);
  }

  @Override
  public GlideRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  @Override
  public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
  }
}
