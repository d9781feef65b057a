/*
 * Captures three untyped slots, a content value, a flag and an int so that a composable can be
 * called again through Kotlin's two-argument function interface with a Composer and a boxed
 * Integer. The slot names fit only kind 0; other kinds reuse the same slots for a Modifier, Shape,
 * activity or page and for Function0 callbacks. The last constructor takes kind from its caller,
 * and its order fits kinds 1, 3 and 4, whose callees read the slots in that order.
 */
package androidx.compose.foundation;

import androidx.compose.material3.FloatingActionButtonMenuKt;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupPositionProvider;

import com.belrozo.videobox.signin.BiometricActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage;

// Composable recomposition lambda shared by several call sites; kind selects the captured call.
public final class TooltipLambda2 implements Function2 {
    public final boolean flag;
    public final int index;

    public final int kind;

    /**
     * Holds a PopupPositionProvider for kind 0, a Modifier for 1, a Shape for 2, and the activity
     * or page instance for 3 and 4.
     */
    public final Object provider;

    public final Object state;

    public final Object scope;

    /**
     * Declared as ya.c_2 but cast to Function2 for kind 0, to Ma.l for 1 and 2, and to Function0
     * for 3 and 4; a mismatch throws ClassCastException only when invoke runs.
     */
    public final ya.c_2 content;

    public TooltipLambda2(PopupPositionProvider provider, BasicTooltipState state, CoroutineScope scope, boolean flag, Function2 content, int index) {
        this.kind = 0;
        this.provider = provider;
        this.state = state;
        this.scope = scope;
        this.flag = flag;
        this.content = content;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return BasicTooltipKt.d((PopupPositionProvider) this.provider, (BasicTooltipState) this.state, (CoroutineScope) this.scope, this.flag, (Function2) this.content, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return FloatingActionButtonMenuKt.c((Modifier) this.provider, this.flag, (Alignment.Horizontal) this.state, (Function0) this.scope, (Ma.l) this.content, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Kind 2 passes flag first, e.g. new TooltipLambda2(true, shape, onClick, colors,
                // content, 5) calls TimePickerKt.V(true, shape, onClick, colors, content, 5,
                // composer, changed).
                return TimePickerKt.V(this.flag, (Shape) this.provider, (Function0) this.state, (TimePickerColors) this.scope, (Ma.l) this.content, this.index, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Kinds 3 and 4 pass the captured instance as the first argument of a static
                // recompose helper, followed by flag and three Function0 callbacks.
                return BiometricActivity.biometricSetupScreenRecompose((BiometricActivity) this.provider, this.flag, (Function0) this.state, (Function0) this.scope, (Function0) this.content, this.index, (Composer) composer, ((Integer) changed).intValue());

            default:
                return ZmPersonalMeetingPage.personalMeetingPageRecompose((ZmPersonalMeetingPage) this.provider, this.flag, (Function0) this.state, (Function0) this.scope, (Function0) this.content, this.index, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public TooltipLambda2(boolean flag, Shape shape, Function0 function0, TimePickerColors timePickerColors, Ma.l content, int i) {
        this.kind = 2;
        this.flag = flag;
        this.provider = shape;
        this.state = function0;
        this.scope = timePickerColors;
        this.content = content;
        this.index = i;
    }

    public TooltipLambda2(Object provider, boolean flag, Object state, Function0 function0, ya.c_2 content, int index, int kind) {
        this.kind = kind;
        this.provider = provider;
        this.flag = flag;
        this.state = state;
        this.scope = function0;
        this.content = content;
        this.index = index;
    }
}
