package us.zoom.component.features.landavio.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ZmAanBottomSheetComposeDispatcher implements Function2 {
    public final int index;
    public final ZmAanBottomSheetPage page;
    public final int changed;

    /**
     * The arguments are stored out of order: the second is stored in changed and the third in index.
     * Callers therefore pass the changed value before the index.
     */
    public ZmAanBottomSheetComposeDispatcher(ZmAanBottomSheetPage page, int changed, int index) {
        this.index = index;
        this.page = page;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // A null changed argument throws NullPointerException on unboxing, before any case runs.
        int changedFlags = ((Integer) changed).intValue();
        // Indexes 0 to 4 each pick a panel. Index 5 and any unlisted value recompose the item
        // details panel.
        switch (this.index) {
            case 0:
                return ZmAanBottomSheetPage.recomposeTopTitlePanel(this.page, this.changed, currentComposer, changedFlags);
            case 1:
                return ZmAanBottomSheetPage.recomposeMainPage(this.page, this.changed, currentComposer, changedFlags);
            case 2:
                return ZmAanBottomSheetPage.recomposeInfoViewContent(this.page, this.changed, currentComposer, changedFlags);
            case 3:
                return ZmAanBottomSheetPage.recomposeItemListPanel(this.page, this.changed, currentComposer, changedFlags);
            case 4:
                return ZmAanBottomSheetPage.recomposeActionPanel(this.page, this.changed, currentComposer, changedFlags);
            default:
                return ZmAanBottomSheetPage.recomposeItemDetailsViewPanel(this.page, this.changed, currentComposer, changedFlags);
        }
    }
}
