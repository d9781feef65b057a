/*
 * Stores nothing but caseIndex, so each instance is a fixed one-argument callback that sends its
 * argument to one of eight static text-input helpers. Cases 0 and 1 pass the argument on as a
 * Long, and case 2 passes a View. Case 3 passes a TextFieldBuffer, cases 4 and 5 a List and an
 * ImeAction, and cases 6 and the default a SelectionMovementDeletionContext. Because no receiver
 * is captured, two instances with the same caseIndex behave identically.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.View;

import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.selection.SelectionMovementDeletionContext;
import androidx.compose.ui.text.input.ImeAction;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;

    /**
     * The constructor takes only the branch selector, because every helper reached from here is
     * static and gets all of its input from invoke's argument.
     */
    public b_2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 1 cast the argument to a boxed Long and pass it on without unboxing,
                // so a null value reaches the helper as is.
                return AndroidLegacyPlatformTextInputServiceAdapter$startInput$2$1$1.a((Long) obj);
            case 1:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3$2$1.a((Long) obj);
            case 2:
                return ComposeInputMethodManager_androidKt.a((View) obj);
            case 3:
                return ImeEditCommand_androidKt.g((TextFieldBuffer) obj);
            case 4:
                return LegacyTextInputMethodRequest.c((List) obj);
            case 5:
                return LegacyTextInputMethodRequest.b((ImeAction) obj);
            case 6:
                // Cases 6 and the default share an argument type but call different helpers, b and
                // a. Any caseIndex other than 0 through 6 reaches a.
                return TextFieldKeyEventHandler.b((SelectionMovementDeletionContext) obj);
            default:
                return TextFieldKeyEventHandler.a((SelectionMovementDeletionContext) obj);
        }
    }
}
