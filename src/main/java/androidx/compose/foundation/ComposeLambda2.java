/*
 * Packs three untyped objects and an int so that a call can be made later through Kotlin's
 * two-argument function interface. invoke normally treats its arguments as a Composer and a boxed
 * Integer, unboxes the Integer, and passes both to one of fifteen static functions together with
 * the captured values cast for that kind. Kinds 6, 13 and 14 have dedicated constructors that put
 * their arguments in the slots their branch reads. The general constructor takes kind from its
 * caller.
 */
package androidx.compose.foundation;

import android.view.View;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.material3.TimePickerDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImagesPreviewPagerKt;
import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;
import us.zoom.proguard.ZappComponentData;
import us.zoom.proguard.ZappPageContext;
import us.zoom.zapp.fragment.ZappLauncherComponent;

// Two-argument lambda shared by several call sites; kind selects the captured call.
public final class ComposeLambda2 implements Function2 {
    /**
     * Passed to every branch as the int after the captured objects; in the kind 14 branch it sits
     * between the two strings.
     */
    public final int index;

    public final int kind;

    /**
     * first, second and third are untyped slots whose meaning depends on kind. Each branch casts
     * them to its callee's parameter types, so a value of the wrong type for the chosen kind fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Kind 14 stores the launcher component in first, the first string in second and the other
     * string in third, which is the order openCommonPage reads them after its two call-time
     * arguments.
     */
    public ComposeLambda2(ZappLauncherComponent component, String text, int index, String otherText) {
        this.kind = 14;
        this.first = component;
        this.second = text;
        this.index = index;
        this.third = otherText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object firstArgument, Object secondArgument) {
        int i = this.kind;
        Object first = this.first;
        Object second = this.second;
        int index = this.index;
        Object third = this.third;
        // Any unmatched value, including a negative kind or one above 14 from the general
        // constructor, takes the default openCommonPage branch.
        switch (i) {
            case 0:
                // Slots map in declared order, e.g. new ComposeLambda2(modifier, 3, "x", onDraw,
                // 0) later calls CanvasKt.a(modifier, "x", onDraw, 3, composer, changed).
                return CanvasKt.a((Modifier) first, (String) second, (Function1) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 1:
                return DefaultTextContextMenuDropdownProvider_androidKt.d((TextContextMenuSession) first, (TextContextMenuDataProvider) second, (Function0) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 2:
                return BasicTextContextMenuProviderKt.b((ProvidableCompositionLocal) first, (Ma.n) second, (Function2) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 3:
                return AndroidSelectionHandles_androidKt.b((OffsetProvider) first, (Alignment) second, (Function2) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 4:
                return ExposedDropdownMenu_androidKt.a((View) first, (Density) second, (Function0) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 5:
                return SegmentedButtonKt.n((Function2) first, (Function2) second, (PaddingValues) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 6:
                // Kind 6 reads third before first, so its dedicated constructor stores the
                // Function0 in third and the Modifier in first.
                return TimePickerDialogDefaults.b((Function0) third, (Modifier) first, index, (String) second, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 7:
                return TimePickerDialogKt.d((Function2) first, (Function2) second, (Ma.l) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 8:
                // second and third go through uncast here, as plain objects.
                return ComposableLambdaImpl.l((ComposableLambdaImpl) first, second, third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 9:
                return LifecycleEffectKt.m((LifecycleOwner) first, (LifecycleStartStopEffectScope) second, (Function1) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 10:
                return LifecycleEffectKt.f((LifecycleOwner) first, (LifecycleResumePauseEffectScope) second, (Function1) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 11:
                return NavBackStackEntryProviderKt.c((NavBackStackEntry) first, (SaveableStateHolder) second, (Function2) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 12:
                return ImagesPreviewPagerKt.imagesPreviewPager((State) first, (Function0) second, (Function0) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());
            case 13:
                // Kind 13 passes second before first; its constructor puts the string in second
                // and the first action in first to match.
                return ZmTopBarElementUIKt.titleBarWrapper((String) second, (Function0) first, (Function0) third, index, (Composer) firstArgument, ((Integer) secondArgument).intValue());

            default:
                // Unlike every other branch, this one passes the call-time arguments first and
                // unboxes no Integer; they are cast to ZappPageContext and ZappComponentData
                // instead of a Composer and an Integer.
                return ZappLauncherComponent.openCommonPage((ZappPageContext) firstArgument, (ZappComponentData) secondArgument, (ZappLauncherComponent) first, (String) second, index, (String) third);
        }
    }

    public ComposeLambda2(String text, Function0 firstAction, Function0 secondAction, int index) {
        this.kind = 13;
        this.second = text;
        this.first = firstAction;
        this.third = secondAction;
        this.index = index;
    }

    /**
     * The argument order is first, index, second, third, kind, not the field order, and the caller
     * supplies kind directly.
     */
    public ComposeLambda2(Object first, int index, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    public ComposeLambda2(Function0 function, Modifier modifier, int index, String text) {
        this.kind = 6;
        this.third = function;
        this.first = modifier;
        this.index = index;
        this.second = text;
    }
}
