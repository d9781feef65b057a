/*
 * Holds a string, a list and an int, and applies them to the one-argument invoke. With caseIndex 0
 * they edit a TextFieldBuffer; with caseIndex 1 they notify a MessengerUIObserver. The branch is
 * fixed by which constructor is used, not by an explicit index, and both targets receive the same
 * three captured values in their own order.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.foundation.text.input.TextFieldBuffer;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class m implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * An int despite its name. It is passed last to the edit helper and first to the messenger
     * notifier.
     */
    public final int text;
    public final String value;
    public final List list;

    /**
     * The (int, String, List) order fixes caseIndex to 1, so invoke reaches
     * ZmMessengerUISink.notifyAddedInfo.
     */
    public m(int text, String value, List list) {
        this.caseIndex = 1;
        this.text = text;
        this.value = value;
        this.list = list;
    }

    /**
     * The (String, List, int) order fixes caseIndex to 0, so invoke reaches
     * ImeEditCommand_androidKt.a. For example, new m("x", list, 2) edits the buffer that invoke
     * receives.
     */
    public m(String value, List list, int text) {
        this.caseIndex = 0;
        this.value = value;
        this.list = list;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ImeEditCommand_androidKt.a(this.value, this.list, this.text, (TextFieldBuffer) obj);
            default:
                return ZmMessengerUISink.notifyAddedInfo(this.text, this.value, this.list, (MessengerUIObserver) obj);
        }
    }
}
