/*
 * Singleton that forwards annotation window events to AnnoWindowObserver instances through
 * SinkBase: frame bounds, the start and end of text box editing, pick status and presenter DPI
 * scale. Each public method logs its arguments. It then hands SinkBase a lambda that calls the
 * matching observer callback with the same confInstType and shareSourceId, so observers can tell
 * which conference instance and share each event belongs to.
 */
package us.zoom.component.sdk.annotatesdk.sink;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.SinkContract;
import us.zoom.proguard.SinkBase;
import us.zoom.proguard.AnnoWindowObserver;

public class AnnoWindowSink extends SinkBase<AnnoWindowObserver> implements SinkContract<AnnoWindowObserver> {
    private static final String TAG = "AnnoWindowSink";

    /**
     * Eager single instance; the private constructor makes getInstance the only way to reach it.
     */
    private static final AnnoWindowSink sInstance = new AnnoWindowSink();

    private AnnoWindowSink() {
        super(TAG);
    }

    public static AnnoWindowSink getInstance() {
        return sInstance;
    }



    /**
     * 设置annotate window的大小
     */
    public void setAnnoWindowFrame(final int confInstType,
                                   final long shareSourceId,
                                   final int l, final int t,
                                   final int r, final int b) {
        // The edges are logged as left, top, right and bottom, and are passed to observers in that
        // same order.
        Logger2.e(TAG, "setAnnoWindowFrame confInstType=%s shareSourceId=%s left=%s top=%s right=%s bottom=%s",
                confInstType, shareSourceId, l, t, r, b);
        dispatchToObservers(observer -> observer.onSetAnnoWindowFrame(confInstType, shareSourceId, l, t, r, b));
    }

    /**
     * 文字输入框开始进行编辑
     */
    public void textBoxBegingEditing(final int confInstType,
                                     final long shareSourceId,
                                     final int x, final int y) {
        Logger2.e(TAG, "textBoxBegingEditing confInstType=%s shareSourceId=%s x=%s y=%s",
                confInstType, shareSourceId, x, y);
        dispatchToObservers(observer -> observer.onTextBoxBeginEditing(confInstType, shareSourceId, x, y));
    }

    /**
     * 文字输入框结束编辑
     */
    public void textBoxEndEditing(final int confInstType,
                                  final long shareSourceId) {
        Logger2.e(TAG, "textBoxEndEditing confInstType=%s shareSourceId=%s",
                confInstType, shareSourceId);
        // Only this method dispatches through dispatchToObserversNotCheckThread, while the others
        // use dispatchToObservers, so keep that distinction when changing how it dispatches.
        dispatchToObserversNotCheckThread(observer -> observer.onTextBoxEndEditing(confInstType, shareSourceId));
    }


    public void updatePickStatus(final int confInstType,
                                 final long shareSourceId,
                                 final boolean hasPicked) {
        Logger2.e(TAG, "updatePickStatus confInstType=%s shareSourceId=%s hasPicked=%s",
                confInstType, shareSourceId, hasPicked);
        // hasPicked is passed through as given; this sink keeps no pick state of its own, so each
        // call is a separate notification.
        dispatchToObservers(observer -> observer.onUpdatePickStatus(confInstType, shareSourceId, hasPicked));

    }

    public void updateScreenDpiScale(final int confInstType,
                                     final long shareSourceId,
                                     final float presenterDpi) {
        Logger2.e(TAG, "updateScreenDpiScale confInstType=%s shareSourceId=%s presenterDpi=%s",
                confInstType, shareSourceId, presenterDpi);
        // presenterDpi reaches observers unchanged, with no conversion or range check here.
        dispatchToObservers(observer -> observer.onUpdateScreenDpiScale(confInstType, shareSourceId, presenterDpi));
    }
}
