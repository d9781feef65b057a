package us.zoom.bridge.core.interfaces.service;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import us.zoom.proguard.IBaseService;

/** The executor the router's background work runs on, when the app provides one. */
public interface IZmExecutorService extends IBaseService {
    @NonNull
    Executor getExecutor();
}
