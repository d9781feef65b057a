package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.IBaseService;
import us.zoom.proguard.IBundleInjectParser;

/** Gives the parser that reads an autowired value of the given type (a class name) from its target. */
public interface IInjectParserFactory extends IBaseService {
    @Nullable
    IBundleInjectParser getParser(@NonNull String type);
}
