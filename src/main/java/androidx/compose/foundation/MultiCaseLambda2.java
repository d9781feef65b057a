/*
 * Holds a boolean, two ints and three untyped slots so that a composable can be called again
 * through Kotlin's two-argument function interface. invoke takes the Composer and a boxed Integer,
 * unboxes the Integer, and calls one of nine functions chosen by kind. Each dedicated constructor
 * fixes one kind and writes its parameters into the slots that branch casts them from. index and
 * index2 go in as the two ints before the Composer, except for kind 4, where index comes right
 * after the state.
 */
package androidx.compose.foundation;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;
import us.zoom.proguard.ActionButtonsKt;
import us.zoom.proguard.ListItemKt;
import us.zoom.proguard.ListItemState;
import us.zoom.proguard.MenuButton;

// Composable recomposition lambda shared by several call sites; kind selects the captured call.
public final class MultiCaseLambda2 implements Function2 {
    public final boolean flag;
    public final int index;
    public final int index2;

    public final int kind;

    /**
     * Named modifier, but it holds a Function2 for kind 3 and a Function0 for kind 7; every other
     * kind casts it to Modifier.
     */
    public final Object modifier;

    /**
     * Holds a BasicTooltipState for kind 0, a Function0 for kinds 1, 7 and 8, a Function1 for 2, a
     * SegmentedButtonDefaults for 3, an AnalogTimePickerState for 4, a String for 5 and a
     * ListItemState for 6.
     */
    public final Object target;

    /**
     * Cast to Function2 for kinds 0, 1 and 3, to Ma.l for 2 and 8, to FocusManager for 4, to
     * Function1 for 5 and 6, and to Function0 for 7.
     */
    public final Object function;

    /**
     * Kind 6 takes its arguments in listItem's parameter order, so each value lands where case 6
     * reads it.
     */
    public MultiCaseLambda2(Modifier modifier, ListItemState itemState, boolean flag, Function1 callback, int index, int index2) {
        this.kind = 6;
        this.modifier = modifier;
        this.target = itemState;
        this.flag = flag;
        this.function = callback;
        this.index = index;
        this.index2 = index2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        Object function = this.function;
        Object modifier = this.modifier;
        boolean flag = this.flag;
        Object target = this.target;
        // Kinds outside 0 to 7 fall to menuButton; only the general constructor can set such a
        // kind.
        switch (i) {
            case 0:
                return BasicTooltipKt.b(flag, (BasicTooltipState) target, (Modifier) modifier, (Function2) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DatePickerKt.P((Function0) target, flag, (Modifier) modifier, (Function2) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ExposedDropdownMenuKt.c(flag, (Function1) target, (Modifier) modifier, (Ma.l) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Kind 3 passes function before modifier, so its constructor stores the second
                // Function2 in modifier, e.g. new MultiCaseLambda2(defaults, true, f, g, 1, 0)
                // calls SegmentedButtonDefaults.d(defaults, true, f, g, 1, 0, composer, changed).
                return SegmentedButtonDefaults.d((SegmentedButtonDefaults) target, flag, (Function2) function, (Function2) modifier, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return TimePickerKt.U((Modifier) modifier, (AnalogTimePickerState) target, this.index, flag, (FocusManager) function, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return ZmCaptionComponentsKt.captionSwitch(flag, (String) target, (Function1) function, (Modifier) modifier, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                return ListItemKt.listItem((Modifier) modifier, (ListItemState) target, flag, (Function1) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                // Here target, modifier and function are all Function0 values, passed in that
                // order after the flag.
                return ActionButtonsKt.actionButtons(flag, (Function0) target, (Function0) modifier, (Function0) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());

            default:
                return MenuButton.menuButton((Modifier) modifier, flag, (Function0) target, (Ma.l) function, this.index, this.index2, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public MultiCaseLambda2(Function0 target, boolean flag, Modifier modifier, Function2 function, int index, int index2) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
        this.modifier = modifier;
        this.function = function;
        this.index = index;
        this.index2 = index2;
    }

    public MultiCaseLambda2(SegmentedButtonDefaults segmentedButtonDefaults, boolean flag, Function2 function, Function2 otherFunction, int index, int index2) {
        this.kind = 3;
        this.target = segmentedButtonDefaults;
        this.flag = flag;
        this.function = function;
        this.modifier = otherFunction;
        this.index = index;
        this.index2 = index2;
    }

    public MultiCaseLambda2(Modifier modifier, AnalogTimePickerState analogTimePickerState, int index, boolean flag, FocusManager focusManager, int index2) {
        this.kind = 4;
        this.modifier = modifier;
        this.target = analogTimePickerState;
        this.index = index;
        this.flag = flag;
        this.function = focusManager;
        this.index2 = index2;
    }

    public MultiCaseLambda2(boolean flag, String text, Function1 function, Modifier modifier, int index, int index2) {
        this.kind = 5;
        this.flag = flag;
        this.target = text;
        this.function = function;
        this.modifier = modifier;
        this.index = index;
        this.index2 = index2;
    }

    public MultiCaseLambda2(Modifier modifier, boolean flag, Function0 target, Ma.l function, int index, int index2) {
        this.kind = 8;
        this.modifier = modifier;
        this.flag = flag;
        this.target = target;
        this.function = function;
        this.index = index;
        this.index2 = index2;
    }

    /**
     * No other constructor sets kind 0, 2 or 7, so those come from this one; its arguments run
     * flag, target, modifier, function, index, index2, kind.
     */
    public MultiCaseLambda2(boolean flag, Object target, Object modifier, ya.c_2 function, int index, int index2, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.modifier = modifier;
        this.function = function;
        this.index = index;
        this.index2 = index2;
    }
}
