/*
 * Packs the arguments for one of four composable calls into a single Function2, and the
 * constructor used decides which call invoke makes. Each constructor writes a fixed mode from 0 to
 * 3 and stores its values in shared Object fields, so value, onClick and target hold different
 * kinds of objects in each mode. invoke switches on mode, casts those fields back to the types
 * that mode's constructor stored, and forwards them with the Composer and unboxed int it receives.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.premeeting.ui.ZmPMIMeetingFragment;
import us.zoom.proguard.CaptionOptionMenu;
import us.zoom.proguard.CaptionTaskList;
import us.zoom.proguard.Registry;
import us.zoom.proguard.TaskFuture;

public final class CaptionElementLambda implements Function2 {
    /**
     * Written only by the constructors, so it is always 0, 1, 2 or 3 and always agrees with the
     * types stored in value, onClick and target.
     */
    public final int mode;
    public final Object onClick;
    public final Object value;
    public final int changed;
    public final int changed1;
    public final int index;
    public final Object target;

    public CaptionElementLambda(int index, int changed, int changed1, Modifier modifier, String value, Function0 onClick) {
        mode = 0;
        this.value = value;
        this.index = index;
        this.onClick = onClick;
        this.target = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Mode 3 stores the Registry in value and the TaskFuture in onClick, and invoke casts them
     * back in that arrangement.
     */
    public CaptionElementLambda(int index, Registry registry, TaskFuture future, Modifier modifier, int changed, int changed1) {
        mode = 3;
        this.index = index;
        this.value = registry;
        this.onClick = future;
        this.target = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public CaptionElementLambda(ZmPMIMeetingFragment fragment, String value, int index, Function0 onClick, int changed, int changed1) {
        mode = 1;
        this.target = fragment;
        this.value = value;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Mode 2 stores the menu in value and the Integer in target, the reverse of mode 1, which
     * keeps the fragment in target and the string in value.
     */
    public CaptionElementLambda(CaptionOptionMenu menu, Integer integer, int index, Function0 onClick, int changed, int changed1) {
        mode = 2;
        this.value = menu;
        this.target = integer;
        this.index = index;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (mode) {
            case 0:
                { // module is ZmCaptionComponentsKt
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmCaptionComponentsKt.captionRow((String) value, index, (Function0) onClick, (Modifier) target, changed, changed1, composer, intValue);
                }
            case 1:
                { // module is ZmPMIMeetingFragment
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return ZmPMIMeetingFragment.invokeAddMenuAction((ZmPMIMeetingFragment) target, (String) value, index, (Function0) onClick, changed, changed1, composer, intValue);
                }
            case 2:
                { // module is CaptionOptionMenu
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return CaptionOptionMenu.captionOptionMenu((CaptionOptionMenu) value, (Integer) target, index, (Function0) onClick, changed, changed1, composer, intValue);
                }
            // Reached only by mode 3, the one remaining value the constructors can write.
            default:
                { // module is CaptionTaskList
                    final Composer composer = (Composer) o1;
                    final int intValue = ((Integer) o2).intValue();
                    return CaptionTaskList.captionTaskList(index, (Registry) value, (TaskFuture) onClick, (Modifier) target, changed, changed1, composer, intValue);
                }
        }
    }
}
