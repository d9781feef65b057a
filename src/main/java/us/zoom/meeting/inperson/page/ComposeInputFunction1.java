/*
 * Holds one untyped captured value and a selector so a single Function1 class can serve two
 * unrelated callbacks. invoke casts the stored value and the argument to the types the chosen
 * ZmPersonalMeetingPage method needs.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

public final class ComposeInputFunction1 implements Function1 {
    public final int index;
    public final Object value;

    public ComposeInputFunction1(Object param, int id) {
        index = id;
        value = param;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = index;
        Object param = value;
        // The index must match the kind of value stored, or the casts fail with
        // ClassCastException.
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.updatePreviewError((MutableState) param, (String) obj);
            default:
                return ZmPersonalMeetingPage.CustomLayerCompose((SoftwareKeyboardController) param, (KeyboardActionScope) obj);
        }
    }
}
