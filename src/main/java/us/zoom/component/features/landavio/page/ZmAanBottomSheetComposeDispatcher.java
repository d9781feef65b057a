package us.zoom.component.features.landavio.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ZmAanBottomSheetComposeDispatcher implements Function2 {
    public final int index;
    public final ZmAanBottomSheetPage page;
    public final int changed;

    /**
     * The arguments are stored out of order: i becomes changed and i2 becomes index. Callers
     * therefore pass the changed value before the index.
     */
    public ZmAanBottomSheetComposeDispatcher(ZmAanBottomSheetPage zmAanBottomSheetPage, int i, int i2) {
        this.index = i2;
        this.page = zmAanBottomSheetPage;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        Composer composer = (Composer) obj;
        // A null obj2 throws NullPointerException on unboxing, before any case runs.
        int intValue = ((Integer) obj2).intValue();
        // Indexes 0 to 4 each pick a panel. Index 5 and any unlisted value recompose the item
        // details panel.
        switch (i) {
            case 0:
                return ZmAanBottomSheetPage.recomposeTopTitlePanel((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
            case 1:
                return ZmAanBottomSheetPage.recomposeMainPage((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
            case 2:
                return ZmAanBottomSheetPage.recomposeInfoViewContent((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
            case 3:
                return ZmAanBottomSheetPage.recomposeItemListPanel((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
            case 4:
                return ZmAanBottomSheetPage.recomposeActionPanel((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
            default:
                return ZmAanBottomSheetPage.recomposeItemDetailsViewPanel((ZmAanBottomSheetPage) this.page, this.changed, composer, intValue);
        }
    }
}
