/*
 * Emit continuation: each resume records $result, ORs Integer.MIN_VALUE into label so the frame
 * reads as resumed, and re-enters flow.emit with this frame.
 */
package app.compose.image;

import app.continuation.Continuation2;

import app.suspendable.SuspendLambda;

public final class EmitContinuation extends SuspendLambda {
    public Object result;
    public int label;
    public final CameraVersionHelper flow;

    public EmitContinuation(CameraVersionHelper flow, Continuation2 continuation2) {
        super(continuation2);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
