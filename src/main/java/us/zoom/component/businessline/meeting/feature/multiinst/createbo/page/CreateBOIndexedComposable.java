/*
 * Provides fourteen composable slots of a ZmCreateBOPage through one Function2 class, each
 * receiving the page, a captured index and the Composer with changed flags that Compose supplies.
 * invoke unboxes the flags and casts the Composer before the switch, so a wrong argument type
 * fails before any renderer is reached. The index is passed through untouched; this class neither
 * checks its range nor uses it to choose a branch.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CreateBOIndexedComposable implements Function2 {
    public final int kind;
    public final ZmCreateBOPage page;
    /**
     * Captured at construction and passed unchanged to every renderer; what it indexes is decided
     * by the renderer chosen by kind.
     */
    public final int index;

    public CreateBOIndexedComposable(ZmCreateBOPage page, int index, int kind) {
        this.kind = kind;
        this.page = page;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        int intValue = ((Integer) obj2).intValue();
        ZmCreateBOPage page = this.page;
        Composer composer = (Composer) obj;
        // 0 to 12 map to their named sections; 13 and every other value render the header section.
        switch (kind) {
            case 0:
                return ZmCreateBOPage.renderTitleBar(page, this.index, composer, intValue);
            case 1:
                return ZmCreateBOPage.renderRoomCountInput(page, this.index, composer, intValue);
            case 2:
                return ZmCreateBOPage.renderAssignModeSelector(page, this.index, composer, intValue);
            case 3:
                return ZmCreateBOPage.renderRoomList(page, this.index, composer, intValue);
            case 4:
                return ZmCreateBOPage.renderParticipantList(page, this.index, composer, intValue);
            case 5:
                return ZmCreateBOPage.renderSearchBar(page, this.index, composer, intValue);
            case 6:
                return ZmCreateBOPage.renderFooter(page, this.index, composer, intValue);
            case 7:
                return ZmCreateBOPage.renderEmptyState(page, this.index, composer, intValue);
            case 8:
                return ZmCreateBOPage.renderLoadingState(page, this.index, composer, intValue);
            case 9:
                return ZmCreateBOPage.renderErrorState(page, this.index, composer, intValue);
            case 10:
                return ZmCreateBOPage.renderConfirmDialog(page, this.index, composer, intValue);
            case 11:
                return ZmCreateBOPage.renderOptionsSection(page, this.index, composer, intValue);
            case 12:
                return ZmCreateBOPage.renderTimerSection(page, this.index, composer, intValue);
            default:
                return ZmCreateBOPage.renderHeaderSection(page, this.index, composer, intValue);
        }
    }
}
