package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.model.ZmRouterInfo;
import us.zoom.proguard.IBaseService;

/** Creates the instance of a provider route. */
public interface IServiceFactory extends IBaseService {
    @Nullable
    Object create(@NonNull ZmRouterInfo info);
}
