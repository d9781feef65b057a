package us.zoom.component.features.landavio.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ZmAanPageComposeDispatcher implements Function2 {
    public final int index;
    public final ZmAanPage page;
    public final int changed;

    /**
     * As in the bottom sheet dispatcher, i is stored as changed and i2 as index. Index 0
     * recomposes the title panel, and every other index recomposes the main page.
     */
    public ZmAanPageComposeDispatcher(ZmAanPage zmAanPage, int i, int i2) {
        this.index = i2;
        this.page = zmAanPage;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ZmAanPage.recomposeTopTitlePanel((ZmAanPage) this.page, this.changed, composer, intValue);
            default:
                return ZmAanPage.recomposeMainPage((ZmAanPage) this.page, this.changed, composer, intValue);
        }
    }
}
