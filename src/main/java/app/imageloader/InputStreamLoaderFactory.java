/*
 * Asks the registry for the loader that turns a UrlModel into an InputStream and wraps it in a
 * WrappingLoader built with the argument 1. No state is held, so teardown is empty.
 */
package app.imageloader;

import app.modelloading.LoaderRegistry;
import app.modelloading.ModelDataLoader;
import app.modelloading.ModelDataLoaderFactory;
import app.modelloading.UrlModel;
import app.modelloading.WrappingLoader;

import java.io.InputStream;

/**
 * A factory for loading {@link InputStream InputStreams} from {@link UrlModel UrlModels}.
 */
public final class InputStreamLoaderFactory implements ModelDataLoaderFactory {
  @Override
  public final ModelDataLoader build(LoaderRegistry multiFactory) {
    return new WrappingLoader(multiFactory.buildLoader(UrlModel.class, InputStream.class), 1);
  }

  @Override
  public final void teardown() {
  }
}
