/*
 * Loader for Uri models. It pairs a BigTextContent key built from the Uri with a BigPictureContent
 * fetcher that carries both delegate loaders, the requested size, the options and the target data
 * class. Whether a Uri is accepted is decided by l.i.
 */
package app.imageloader;

import app.modelloading.LoadEntry;
import app.modelloading.ModelDataLoader;

import android.content.Context;
import android.net.Uri;

import com.norroria.shadow.stetho.inspector.protocol.module.l;

import app.loadoptions.LoadOptions;

public final class UriLoader implements ModelDataLoader {
  public final Context context;
  public final ModelDataLoader fileLoader;
  public final ModelDataLoader uriLoader;
  public final Class dataClass;

  public UriLoader(Context context, ModelDataLoader fileLoader, ModelDataLoader uriLoader, Class cls) {
    // The application context is kept instead of the caller's, so the loader does not hold on to a
    // shorter-lived context such as an activity.
    this.context = context.getApplicationContext();
    this.fileLoader = fileLoader;
    this.uriLoader = uriLoader;
    this.dataClass = cls;
  }

  @Override
  public final LoadEntry buildLoadData(Object obj, int width, int height, LoadOptions options) {
    Uri uri = (Uri) obj;
    return new LoadEntry(new app.signatures.BigTextContent(uri), new BigPictureContent(context, fileLoader, uriLoader, uri, width, height, options, dataClass));
  }

  @Override
  public final boolean handles(Object uri) {
    return l.i((Uri) uri);
  }
}
