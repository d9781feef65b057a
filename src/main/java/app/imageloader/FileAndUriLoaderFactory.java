/*
 * Builds a UriLoader for one fixed data class. It asks the registry for two delegate loaders that
 * produce that class, one keyed by File and one keyed by Uri.
 */
package app.imageloader;

import app.modelloading.LoaderRegistry;
import app.modelloading.ModelDataLoader;
import app.modelloading.ModelDataLoaderFactory;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileAndUriLoaderFactory implements ModelDataLoaderFactory {
  public final Context context;
  public final Class modelClass;

  public FileAndUriLoaderFactory(Context context, Class cls) {
    this.context = context;
    this.modelClass = cls;
  }

  @Override
  public final ModelDataLoader build(LoaderRegistry multiFactory) {
    Class cls = modelClass;
    // The order matters: the File loader goes first and the Uri loader second, matching
    // UriLoader's fileLoader and uriLoader parameters.
    return new UriLoader(context, multiFactory.buildLoader(File.class, cls), multiFactory.buildLoader(Uri.class, cls), cls);
  }

  @Override
  public final void teardown() {
  }
}
