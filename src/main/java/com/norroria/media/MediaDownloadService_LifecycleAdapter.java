/*
 * Forwards lifecycle events to MediaDownloadService: ON_START calls onMoveToForeground, ON_STOP
 * calls onMoveToBackground and ON_DESTROY calls onAppDestroyed. Other events are ignored. When a
 * logger is given, each call runs only if approveCall permits it.
 */
package com.norroria.media;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MediaDownloadService_LifecycleAdapter implements GeneratedAdapter {
  public final MediaDownloadService mediaDownloadService;

  public MediaDownloadService_LifecycleAdapter(MediaDownloadService mediaDownloadService) {
    this.mediaDownloadService = mediaDownloadService;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Does nothing for the "any event" pass, so each service method runs only for its own specific
    // event.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
        mediaDownloadService.onMoveToBackground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
        mediaDownloadService.onMoveToForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onAppDestroyed", 1)) {
        mediaDownloadService.onAppDestroyed();
      }
      return;
    }
  }
}
