/*
 * Adapts a source object to Flow, with kind choosing how collect works. Kinds 0 and 1 collect a
 * state flow through a CameraVersionHelper that wraps the downstream collector and carries the
 * same kind. Other kinds emit the source once. In each case a COROUTINE_SUSPENDED result is passed
 * back as is so the caller suspends, and any finished result becomes Unit.
 */
package app.compose.image;

import app.continuation.Continuation2;

import app.coroutines.CoroutineState;

import app.flow.FlowCollector;
import app.flow.MutableStateFlow;
import app.flow.MutableStateFlow2;

import result.Unit;

import java.io.Serializable;

import kotlinx.coroutines.flow.Flow;

public final class FlowWrapper implements Flow {
    public final int kind;
    public final Object source;

    public FlowWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // Kinds 0 and 1 forward a state flow to the collector; any other kind emits the source value itself.
    @Override
    public final Object collect(FlowCollector collector, Continuation2 continuation) {
        switch (kind) {
            case 0: {
                // The source must be both a MutableStateFlow and a MutableStateFlow2, or the casts
                // throw ClassCastException.
                Object result = ((MutableStateFlow2) (MutableStateFlow) this.source).collect(new CameraVersionHelper(collector, 0), continuation);
                result = result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                return result;
            }
            case 1: {
                Object result = ((MutableStateFlow2) this.source).collect(new CameraVersionHelper(collector, 1), continuation);
                result = result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                return result;
            }
            default: {
                // For any kind other than 0 or 1 the source must be Serializable, or this cast
                // throws.
                Object result = collector.emit((Serializable) this.source, continuation);
                result = result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
                return result;
            }
        }
    }
}
