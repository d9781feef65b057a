/*
 * Receives UploadResult values from a flow and hands each one's task id, response data and
 * encryption key to MediaUploadService.sendUploadResponse.
 */
package com.norroria.media;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UploadCompletionCollector implements FlowCollector {

  public final MediaUploadService service;

  public UploadCompletionCollector(MediaUploadService service) {
    this.service = service;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // Any other element type fails this cast with ClassCastException.
    UploadResult result = (UploadResult) value;
    service.sendUploadResponse(result.getTaskId(), result.getResponseData(), result.getEncryptionKey());
    return Unit.INSTANCE;
  }
}
