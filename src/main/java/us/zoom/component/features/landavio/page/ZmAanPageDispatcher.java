/*
 * Holds an Activity, a ZmAanPage and an int selector as a kotlin Function0 that forwards both held
 * values to one of two static ZmAanPage methods.
 */
package us.zoom.component.features.landavio.page;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ZmAanPageDispatcher implements Function0 {
    public final int index;
    public final Activity activity;
    public final ZmAanPage page;

    public ZmAanPageDispatcher(Activity activity, ZmAanPage zmAanPage, int i) {
        this.index = i;
        this.activity = activity;
        this.page = zmAanPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Activity activity = this.activity;
        ZmAanPage zmAanPage = this.page;
        switch (i) {
            case 0:
                return ZmAanPage.invokeMoreInfo(activity, zmAanPage);
            // Any index other than 0 calls invokeCloseClick; only index 0 calls invokeMoreInfo.
            default:
                return ZmAanPage.invokeCloseClick(activity, zmAanPage);
        }
    }
}
