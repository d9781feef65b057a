/*
 * Turns a UrlModel into a LoadEntry whose fetcher reads it with the timeout taken from the load
 * options. When a UrlCache is present, equal URLs are deduplicated: the first model seen is
 * stored, and later equal models are replaced by it.
 */
package app.imageloader;

import app.modelloading.CacheKey;
import app.modelloading.LoadEntry;
import app.modelloading.ModelDataLoader;
import app.modelloading.UrlCache;
import app.modelloading.UrlModel;

import java.util.ArrayDeque;

import app.loadoptions.LoadOption;
import app.loadoptions.LoadOptions;

public final class HttpGlideLoader implements ModelDataLoader {
  /**
   * The option is created with the value 2500.
   */
  public static final LoadOption TIMEOUT = LoadOption.create(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
  public final UrlCache loader;

  public HttpGlideLoader(UrlCache modelCache) {
    this.loader = modelCache;
  }

  @Override
  public final LoadEntry buildLoadData(Object obj, int width, int height, LoadOptions options) {
    UrlModel url = (UrlModel) obj;
    UrlCache cache = loader;
    UrlModel result = url;
    if (cache != null) {
      // The lookup key is borrowed from CacheKey's pool and is offered back under the pool's lock
      // right after the get.
      CacheKey lookupKey = CacheKey.obtain(0, 0, url);
      Object cached = cache.entries.get(lookupKey);
      ArrayDeque<CacheKey> keyPool = CacheKey.POOL;
      synchronized (keyPool) {
        keyPool.offer(lookupKey);
      }
      UrlModel cachedUrl = (UrlModel) cached;
      if (cachedUrl == null) {
        // A fresh key is obtained for the stored entry because the lookup key has already gone
        // back to the pool and may be handed out again.
        CacheKey key = CacheKey.obtain(0, 0, url);
        cache.entries.put(key, url);
      } else {
        result = cachedUrl;
      }
    }
    int intValue = (Integer) options.get(TIMEOUT);
    return new LoadEntry(result, new com.bumptech.glide.load.data.k_2(result, intValue));
  }

  @Override
  public final boolean handles(Object obj) {
    UrlModel url = (UrlModel) obj;
    return true;
  }
}
