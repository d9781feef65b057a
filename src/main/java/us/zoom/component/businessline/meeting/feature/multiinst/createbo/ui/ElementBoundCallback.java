/*
 * Builds a one-argument function whose captured target has no fixed type: the case number decides
 * both what the target is cast to and what the call argument must be. Case 0 looks up a paged item
 * by index, cases 1 and 3 take a Boolean flag, case 2 a keyboard action scope, case 4 a String,
 * and all other numbers a semantics receiver.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.BoElementConfig;
import us.zoom.proguard.BoSessionInfo;
import us.zoom.proguard.BoCreateModel;
import us.zoom.proguard.BoItemState;

public final class ElementBoundCallback implements Function1 {
    public final int caseIndex;
    /**
     * The target is stored as Object and the constructor checks nothing. A mismatch with caseIndex
     * shows up only as a ClassCastException inside invoke.
     */
    public final Object target;

    public ElementBoundCallback(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = obj;
    }

    /**
     * Reads the target as LazyPagingItems and the argument as an Integer index, so case 0
     * instances work as index-to-item lookups.
     */
    private final Object resolveItem(Object obj) {
        return ZmCreateBOElementUIKt.getPagedItem((LazyPagingItems) this.target, (Integer) obj);
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return resolveItem(obj);
            case 1:
                // booleanValue() unboxes the argument, so a null here throws NullPointerException;
                // the same holds for case 3.
                return ZmCreateBOElementUIKt.setItemVisible((BoItemState) this.target, ((Boolean) obj).booleanValue());
            case 2:
                return ZmCreateBOElementUIKt.handleKeyboardAction((SoftwareKeyboardController) this.target, (KeyboardActionScope) obj);
            case 3:
                return ZmCreateBOElementUIKt.createOptionToggle((BoSessionInfo) this.target, ((Boolean) obj).booleanValue());
            case 4:
                return ZmCreateBOElementUIKt.createNamedItem((BoCreateModel) this.target, (String) obj);
            default:
                return ZmCreateBOElementUIKt.applyActionSemantics((BoElementConfig) this.target, (SemanticsPropertyReceiver) obj);
        }
    }
}
