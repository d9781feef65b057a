/*
 * Acts as the inject-parser provider at /bridgeCore/service/injectParserFactory: given a type
 * name, it returns its single Bundle parser or nothing.
 */
package us.zoom.bridge.core.factory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.autowired.DefaultBundleInjectParser;
import us.zoom.bridge.core.interfaces.service.IInjectParserFactory;
import us.zoom.proguard.IBundleInjectParser;

/** Gives the Bundle parser for Bundle-typed autowired values; other types have none. */
@ZmRoute(path = "/bridgeCore/service/injectParserFactory", group = "bridgeCore", name = "IInjectParserFactory")
public class InjectParserFactoryImpl implements IInjectParserFactory {

    /**
     * Built once per factory instance and returned for every Bundle request, so all callers share
     * one parser.
     */
    private final IBundleInjectParser bundleParser = new DefaultBundleInjectParser();

    @Nullable
    @Override
    public IBundleInjectParser getParser(@NonNull String type) {
        // Exact match on the full class name: "android.os.Bundle" gets the parser, and any other
        // name gets null.
        return Bundle.class.getName().equals(type) ? bundleParser : null;
    }
}
