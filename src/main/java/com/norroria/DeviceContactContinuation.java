/*
 * Continuation that resumes CoreUtils.getDeviceContact: on resume it stores the result, sets the
 * high bit of label and re-enters that call with itself, passing null and false.
 */
package com.norroria;

public final class DeviceContactContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public final CoreUtils utils;

  public DeviceContactContinuation(CoreUtils utils, kotlin.coroutines.Continuation continuation) {
    super(continuation);
    this.utils = utils;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 1 << 31;
    return utils.getDeviceContact(null, false, this);
  }
}
