/*
 * Routes the single-argument callbacks of one ShareScreenFuncBar through one class. The index
 * fixed at construction selects one of twelve static handlers on ShareScreenFuncBar. invoke casts
 * its argument to that handler's type before passing it with the bar: layout params, Unit signals,
 * a screen Size, an orientation Integer, Boolean flags, a FuncBarState, AbsFloatingWindow param
 * updates or a Pair2 offset.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.view;

import android.util.Size;
import android.view.WindowManager;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.widget.view.AbsFloatingWindow;

import result.Pair2;
import result.Unit;

public final class ShareScreenFuncBarDispatcher implements Function1 {
    public final int index;
    public final ShareScreenFuncBar bar;

    public ShareScreenFuncBarDispatcher(ShareScreenFuncBar shareScreenFuncBar, int i) {
        this.index = i;
        this.bar = shareScreenFuncBar;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        // Indexes 0 to 10 each name one handler, and any other value reaches the offset handler.
        // An argument of the wrong type fails with ClassCastException at the cast, before any
        // handler runs.
        switch (this.index) {
            case 0:
                result = ShareScreenFuncBar.onLayoutParamsChanged(this.bar, (WindowManager.LayoutParams) obj);
                return result;
            case 1:
                result = ShareScreenFuncBar.onShowRequested(this.bar, (Unit) obj);
                return result;
            case 2:
                result = ShareScreenFuncBar.onScreenSizeChanged(this.bar, (Size) obj);
                return result;
            case 3:
                result = ShareScreenFuncBar.onOrientationChanged(this.bar, (Integer) obj);
                return result;
            case 4:
                result = ShareScreenFuncBar.onVisibilityChanged(this.bar, (Boolean) obj);
                return result;
            case 5:
                result = ShareScreenFuncBar.onFuncBarStateChanged(this.bar, (FuncBarState) obj);
                return result;
            case 6:
                // Indexes 6, 7 and 8 all take an AbsFloatingWindow.ParamUpdate. The same update
                // object goes to the params, position or size handler depending only on the index.
                result = ShareScreenFuncBar.onParamsUpdated(this.bar, (AbsFloatingWindow.ParamUpdate) obj);
                return result;
            case 7:
                result = ShareScreenFuncBar.onPositionUpdated(this.bar, (AbsFloatingWindow.ParamUpdate) obj);
                return result;
            case 8:
                result = ShareScreenFuncBar.onSizeUpdated(this.bar, (AbsFloatingWindow.ParamUpdate) obj);
                return result;
            case 9:
                result = ShareScreenFuncBar.onHideRequested(this.bar, (Unit) obj);
                return result;
            case 10:
                result = ShareScreenFuncBar.onExpandedChanged(this.bar, (Boolean) obj);
                return result;
            default:
                result = ShareScreenFuncBar.onOffsetChanged(this.bar, (Pair2) obj);
                return result;
        }
    }
}
