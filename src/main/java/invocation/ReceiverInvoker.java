/*
 * Defers one of three calls. Kinds 0 and 1 route a typed message (number, text, second number,
 * bytes) to the BL or PT broadcast receiver. Any other kind runs a selection adjustment with a
 * SelectableInfo, two ints, a SelectionLayout and a source.
 */
package invocation;

import android.content.BroadcastReceiver;

import androidx.compose.foundation.text.selection.SelectableInfo;
import androidx.compose.foundation.text.selection.SelectionAdjustmentKt;
import androidx.compose.foundation.text.selection.SelectionLayout;

import kotlin.jvm.functions.Function0;

import us.zoom.component.blbase.blcore.messenger.ZmBLMessageBroadcastReceiver;
import us.zoom.component.blbase.blcore.messenger.ZmPTMessageBroadcastReceiver;

import ya.f;

public final class ReceiverInvoker implements Function0 {
    // Selects which deferred call invoke() performs.
    public final int kind;
    public final Object target;
    public final int number;
    public final Object argument;
    /**
     * Second int, passed after the text in the receiver calls and after number in the selection
     * call.
     */
    public final int secondNumber;
    public final Object payload;

    /**
     * The caller picks kind. Any value other than 0 or 1 reaches the default branch, whose
     * SelectableInfo cast then fails on a receiver target.
     */
    public ReceiverInvoker(BroadcastReceiver broadcastReceiver, int number, String text, int secondNumber, byte[] bytes, int kind) {
        this.kind = kind;
        this.target = broadcastReceiver;
        this.number = number;
        this.argument = text;
        this.secondNumber = secondNumber;
        this.payload = bytes;
    }

    /**
     * Fixes kind 2. The layout is stored in argument and the source in payload, matching the
     * default branch's casts.
     */
    public ReceiverInvoker(SelectableInfo selectableInfo, int number, int secondNumber, SelectionLayout selectionLayout, f source) {
        this.kind = 2;
        this.target = selectableInfo;
        this.number = number;
        this.secondNumber = secondNumber;
        this.argument = selectionLayout;
        this.payload = source;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ZmBLMessageBroadcastReceiver.processTypedMessage((ZmBLMessageBroadcastReceiver) this.target, this.number, (String) this.argument, this.secondNumber, (byte[]) this.payload);
            case 1:
                return ZmPTMessageBroadcastReceiver.processTypedMessage((ZmPTMessageBroadcastReceiver) this.target, this.number, (String) this.argument, this.secondNumber, (byte[]) this.payload);
            default:
                return SelectionAdjustmentKt.b((SelectableInfo) this.target, this.number, this.secondNumber, (SelectionLayout) this.argument, (f) this.payload);
        }
    }
}
