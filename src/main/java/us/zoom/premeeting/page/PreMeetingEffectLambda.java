/*
 * One-argument callback that casts its single captured value and the argument to the types its
 * chosen page helper needs. Kind 0 registers a disposable effect for a MutableState, and 1 creates
 * a picker view from a Context. Kind 2 applies a content-description string to semantics, and 3
 * passes text changes to a State. Any other kind creates the page view.
 */
package us.zoom.premeeting.page;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.PickerViewHolder;

/** One-argument callback with one captured value, picked by {@code kind}. */
public final class PreMeetingEffectLambda implements Function1 {
    public final int kind;
    public final Object value;

    /**
     * Takes the value first and kind second, unlike the page-first constructors of the other
     * callbacks here.
     */
    public PreMeetingEffectLambda(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return ZmPreMeetingPage.registerStateEffect((MutableState) this.value, (DisposableEffectScope) arg);
            case 1:
                return ZmPreMeetingPage.createPickerView((PickerViewHolder) this.value, (Context) arg);
            case 2:
                return ZmPreMeetingPage.applyContentDescription((String) this.value, (SemanticsPropertyReceiver) arg);
            case 3:
                return ZmPreMeetingPage.onTextChanged((State) this.value, (String) arg);
            default:
                return ZmPreMeetingPage.createPageView((ZmPreMeetingPage) this.value, (Context) arg);
        }
    }
}
