/*
 * Binds one string to a Kotlin two-argument function and routes each call to one of five unrelated
 * static handlers, chosen by the index fixed at construction. These are a render-unit update, a
 * coach-mark title composable, a Zapp component-data callback and two reminder callbacks. The
 * string always goes first, followed by both call arguments cast to the types the chosen handler
 * expects.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.render.wrapper;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.prism.compose.widgets.coachmark.ZMPrismCoachMarkKt;
import us.zoom.proguard.ZappHost;
import us.zoom.proguard.RenderUnitParam;
import us.zoom.proguard.ZappComponentData;
import us.zoom.proguard.RenderUnit;
import us.zoom.zapp.fragment.ZappAppComponent;
import us.zoom.zmsg.livedata.RemindersLivedata;

public final class RenderWrapperDispatcher implements Function2 {
    public final int index;
    public final String text;

    public RenderWrapperDispatcher(String text, int index) {
        this.index = index;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.index) {
            case 0:
                result = RenderUnitsProxyWrapper.applyUnitUpdate(this.text, (RenderUnit) obj, (RenderUnitParam) obj2);
                return result;
            case 1:
                // The second argument must be a non-null Integer, because it is unboxed with
                // intValue() and a null would throw NullPointerException.
                result = ZMPrismCoachMarkKt.renderCoachMarkTitle(this.text, (Composer) obj, ((Integer) obj2).intValue());
                return result;
            case 2:
                result = ZappAppComponent.onComponentData(this.text, (ZappHost) obj, (ZappComponentData) obj2);
                return result;
            case 3:
                result = RemindersLivedata.onReminderUpdated(this.text, (String) obj, (String) obj2);
                return result;
            // Any index other than 0 to 3 takes this reminder-removed path, with both arguments
            // cast to String.
            default:
                result = RemindersLivedata.onReminderRemoved(this.text, (String) obj, (String) obj2);
                return result;
        }
    }
}
