/*
 * Wraps a ZmAanPage with an int selector as a kotlin Function0 that runs one of two static page
 * methods on it.
 */
package us.zoom.component.features.landavio.page;

import kotlin.jvm.functions.Function0;

public final class ZmAanPageStateDispatcher implements Function0 {
    public final int index;
    public final ZmAanPage page;

    public ZmAanPageStateDispatcher(ZmAanPage zmAanPage, int i) {
        this.index = i;
        this.page = zmAanPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        ZmAanPage zmAanPage = this.page;
        switch (i) {
            case 0:
                return ZmAanPage.invokeApproveAll(zmAanPage);
            // Index 0 goes to invokeApproveAll; every other value, negatives included, goes to
            // invokeDenyAll.
            default:
                return ZmAanPage.invokeDenyAll(zmAanPage);
        }
    }
}
