/*
 * One-argument callback whose two captured objects are given types only at invoke time. Kind 0
 * treats value as a Context and state as the page, and passes the argument to
 * onCalendarDateChanged as a Calendar. Any other kind treats them as a picker holder and a compose
 * State, and passes the argument to updatePickerView as a View.
 */
package us.zoom.premeeting.page;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.State;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.PickerViewHolder;

/** One-argument callback of the page, picked by {@code kind}. */
public final class PreMeetingCalendarLambda implements Function1 {
    public final int kind;
    public final Object state;
    public final Object value;

    public PreMeetingCalendarLambda(int kind, Object value, Object state) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                // These casts throw ClassCastException if the captured objects or the argument do
                // not match the kind.
                return ZmPreMeetingPage.onCalendarDateChanged((Context) this.value, (ZmPreMeetingPage) this.state, (Calendar) arg);
            default:
                return ZmPreMeetingPage.updatePickerView((PickerViewHolder) this.value, (State) this.state, (View) arg);
        }
    }
}
