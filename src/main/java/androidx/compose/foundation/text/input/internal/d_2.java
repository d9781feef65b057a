/*
 * Binds one captured object to a no-argument callback that returns the result of one of five
 * static helpers chosen by caseIndex. The object is cast to the type each helper expects:
 * transformed field state, cursor anchor controller, input method manager, legacy request and, by
 * default, text layout state.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.jvm.functions.Function0;

public final class d_2 implements Function0 {
    // Selects the lambda body that invoke() runs.
    public final int caseIndex;
    /**
     * Holds a different type in each branch. If the caseIndex does not match the object's type,
     * the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public d_2(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AndroidTextInputSession_androidKt$platformSpecificTextInputSession$3.a((TransformedTextFieldState) this.target);
            case 1:
                return CursorAnchorInfoController$startOrStopMonitoring$1.a((CursorAnchorInfoController) this.target);
            case 2:
                return InputMethodManagerImpl.a((InputMethodManagerImpl) this.target);
            case 3:
                return LegacyTextInputMethodRequest.a((LegacyTextInputMethodRequest) this.target);
            default:
                return TextLayoutState.a((TextLayoutState) this.target);
        }
    }
}
