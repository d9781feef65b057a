package us.zoom.component.features.landavio.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ZmAanPageComposeDispatcher implements Function2 {
    public final int index;
    public final ZmAanPage page;
    public final int changed;

    /**
     * As in the bottom sheet dispatcher, the second argument is stored in changed and the third in index. Index 0
     * recomposes the title panel, and every other index recomposes the main page.
     */
    public ZmAanPageComposeDispatcher(ZmAanPage page, int changed, int index) {
        this.index = index;
        this.page = page;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.index) {
            case 0:
                return ZmAanPage.recomposeTopTitlePanel(this.page, this.changed, composer, intValue);
            default:
                return ZmAanPage.recomposeMainPage(this.page, this.changed, composer, intValue);
        }
    }
}
