/*
 * Captures an Activity and a ZmAanBottomSheetPage with an int selector as a kotlin Function0. When
 * invoked, it passes both captured values to one of two static page methods.
 */
package us.zoom.component.features.landavio.page;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

public final class ZmAanBottomSheetPageDispatcher implements Function0 {
    public final int index;
    public final Activity activity;
    public final ZmAanBottomSheetPage page;

    public ZmAanBottomSheetPageDispatcher(Activity activity, ZmAanBottomSheetPage zmAanBottomSheetPage, int i) {
        this.index = i;
        this.activity = activity;
        this.page = zmAanBottomSheetPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        Activity activity = this.activity;
        ZmAanBottomSheetPage zmAanBottomSheetPage = this.page;
        switch (i) {
            case 0:
                return ZmAanBottomSheetPage.dismissItemDetailsAction(activity, zmAanBottomSheetPage);
            // Index 0 calls dismissItemDetailsAction and every other index calls exitPage; in both
            // calls the Activity is passed before the page.
            default:
                return ZmAanBottomSheetPage.exitPage(activity, zmAanBottomSheetPage);
        }
    }
}
