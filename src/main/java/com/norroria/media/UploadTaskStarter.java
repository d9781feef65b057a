/*
 * Turns each emitted task id into a FileUploadTaskCoroutine for MediaUploadService, wraps it in
 * hc.j0_2 and collects that with an UploadCompletionCollector, so the service receives each upload
 * response.
 */
package com.norroria.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadTaskStarter implements FlowCollector {

  public final MediaUploadService service;

  public UploadTaskStarter(MediaUploadService service) {
    this.service = service;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    String taskId = (String) value;
    FileUploadTaskCoroutine task = new FileUploadTaskCoroutine(taskId, service, null);
    // Collection happens inside this emit, so the upstream does not send the next task id until
    // this collect returns.
    Object flowResult = new hc.j0_2(task).collect(new UploadCompletionCollector(service), continuation);
    // COROUTINE_SUSPENDED is returned unchanged when collection suspends, otherwise Unit.
    return flowResult == CoroutineSingletons.COROUTINE_SUSPENDED ? flowResult : Unit.INSTANCE;
  }
}
