/*
 * Lets one class stand in for thirty different two-argument callbacks. Each instance stores a
 * target object, a stored int and a selector. Its invoke method forwards the stored values,
 * together with a Composer and a second int, to a static method picked by the selector. Because
 * target is held as Object, the type passed at construction must match the selector, or the cast
 * throws ClassCastException when invoke runs rather than when the object is built.
 */
package us.zoom.component.features.captions.page;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.joinflow.videopreview.page.ZmVideoPreviewPage;
import us.zoom.component.features.joinflow.waitingroom.page.ZmWaitingRoomPage;
import us.zoom.component.features.plist.page.ZmPListPage;
import us.zoom.feature.videoeffects.ui.avatar.Zm3DAvatarPage;
import us.zoom.meeting.inperson.ui.ZmLttContentElementUIKt;
import us.zoom.premeeting.ui.ZmMyRecurrMeetingFragment;
import us.zoom.premeeting.ui.ZmPMIMeetingFragment;
import us.zoom.premeeting.ui.ZmPreMeetingListElementUI;
import us.zoom.premeeting.ui.ZmTransferMeetingFragment;
import us.zoom.prism.compose.widgets.bottomsheet.BottomSheetVariations;
import us.zoom.prism.compose.widgets.bottomsheet.ZMPrismBottomSheetKt;
import us.zoom.proguard.ChatItem;
import us.zoom.proguard.ComposeListHolderStatus;
import us.zoom.proguard.ComposeStateHolderBadge;
import us.zoom.proguard.ComposeStateHolderBanner;
import us.zoom.proguard.ComposeStateHolderCard;
import us.zoom.proguard.ComposeStateHolderChip;
import us.zoom.proguard.ComposeStateHolderDialog;
import us.zoom.proguard.ComposeStateHolderFooter;
import us.zoom.proguard.ComposeStateHolderGrid;
import us.zoom.proguard.ComposeStateHolderHeader;
import us.zoom.proguard.ComposeStateHolderMenu;
import us.zoom.proguard.ComposeStateHolderPanel;
import us.zoom.proguard.ComposeStateHolderPicker;
import us.zoom.proguard.ComposeStateHolderRow;
import us.zoom.proguard.ComposeStateHolderSheet;
import us.zoom.proguard.ComposeStateHolderTab;
import us.zoom.proguard.ComposeStateHolderTile;
import us.zoom.proguard.ComposeStateHolderToolbar;
import us.zoom.proguard.StatusItem;

public final class ZmCaptionPageComposeDispatcher implements Function2 {
    /**
     * The selector is fixed at construction. Values 0 to 28 pick explicit branches, and every
     * other value, negative ones included, reaches the default ComposeStateHolderPicker branch.
     */
    public final int index;
    /**
     * Held as Object so one class can carry every target type; each branch casts it to the type
     * its static method needs.
     */
    public final Object target;
    /**
     * Value captured at construction and passed as the second argument in every branch except 20,
     * where it comes first. It is distinct from the change flags given to invoke.
     */
    public final int changed;

    /**
     * The arguments are stored out of order, as in the other compose dispatchers: changed is passed
     * before index.
     */
    public ZmCaptionPageComposeDispatcher(Object target, int changed, int index) {
        this.index = index;
        this.target = target;
        this.changed = changed;
    }

    /**
     * invoke takes the Composer first and the boxed change flags second. Its parameter named
     * changed shadows the field, so the field is always read as this.changed and the parameter is
     * used only through changedFlags.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Object result;
        // The Composer is cast before the switch, so a first argument that is not a Composer fails
        // for every index.
        Composer currentComposer = (Composer) composer;
        // The changed argument is unboxed before the switch, so every index needs a non-null Integer, even cases
        // that would not otherwise fail.
        int changedFlags = ((Integer) changed).intValue();
        // For example, an instance built with a ZmPListPage target, changed 3 and index 4 calls
        // ZmPListPage.refreshMainPage(page, 3, composer, flags) on each invoke.
        switch (this.index) {
            case 0:
                result = ZmCaptionPage.forwardRenderMainPage((ZmCaptionPage) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 1:
                result = ZmSetCaptionLanguagePage.invokeRenderMainPage((ZmSetCaptionLanguagePage) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 2:
                result = ZmVideoPreviewPage.renderMainPageAction((ZmVideoPreviewPage) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 3:
                result = ZmWaitingRoomPage.renderPage((ZmWaitingRoomPage) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 4:
                result = ZmPListPage.refreshMainPage((ZmPListPage) this.target, this.changed, currentComposer, changedFlags);
                break;
            // The target for index 5 must be the nested AvatarPageHolder type, not Zm3DAvatarPage
            // itself.
            case 5:
                result = Zm3DAvatarPage.AvatarPageHolder.recomposeAvatarContent((Zm3DAvatarPage.AvatarPageHolder) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Index 6 needs a ChatItem.ContentItem and routes through ZmLttContentElementUIKt
            // rather than through a method on the target's own class.
            case 6:
                result = ZmLttContentElementUIKt.recomposeContentItem((ChatItem.ContentItem) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 7:
                result = ZmMyRecurrMeetingFragment.renderTopTitleStatic((ZmMyRecurrMeetingFragment) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 8:
                result = ZmPMIMeetingFragment.invokeRecomposeContentView((ZmPMIMeetingFragment) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 9:
                result = ZmPreMeetingListElementUI.showIndexedItem((ZmPreMeetingListElementUI) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 10:
                result = ZmTransferMeetingFragment.invokeRenderTopTitle((ZmTransferMeetingFragment) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Index 11 takes a BottomSheetVariations value and calls a top-level function in
            // ZMPrismBottomSheetKt.
            case 11:
                result = ZMPrismBottomSheetKt.showBottomSheetDragHandle((BottomSheetVariations) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Indices 12 to 18 and 21 to 28 each call recomposeContent on the state holder class
            // that matches the cast. If two holder types were swapped between indices, the cast
            // would throw.
            case 12:
                result = ComposeStateHolderBanner.recomposeContent((ComposeStateHolderBanner) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 13:
                result = ComposeStateHolderCard.recomposeContent((ComposeStateHolderCard) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 14:
                result = ComposeStateHolderDialog.recomposeContent((ComposeStateHolderDialog) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 15:
                result = ComposeStateHolderPanel.recomposeContent((ComposeStateHolderPanel) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 16:
                result = ComposeStateHolderSheet.recomposeContent((ComposeStateHolderSheet) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 17:
                result = ComposeStateHolderToolbar.recomposeContent((ComposeStateHolderToolbar) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 18:
                result = ComposeStateHolderHeader.recomposeContent((ComposeStateHolderHeader) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Indices 19 and 20 both go through ComposeListHolderStatus; index 19 takes a single
            // StatusItem as its target.
            case 19:
                result = ComposeListHolderStatus.recomposeStatusItem((StatusItem) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Index 20 reverses the order and passes this.changed before the target, which must be
            // a List; the List's element type is not checked here.
            case 20:
                result = ComposeListHolderStatus.recomposeStatusList(this.changed, (List) this.target, currentComposer, changedFlags);
                break;
            case 21:
                result = ComposeStateHolderFooter.recomposeContent((ComposeStateHolderFooter) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 22:
                result = ComposeStateHolderBadge.recomposeContent((ComposeStateHolderBadge) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 23:
                result = ComposeStateHolderChip.recomposeContent((ComposeStateHolderChip) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 24:
                result = ComposeStateHolderTile.recomposeContent((ComposeStateHolderTile) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 25:
                result = ComposeStateHolderRow.recomposeContent((ComposeStateHolderRow) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 26:
                result = ComposeStateHolderGrid.recomposeContent((ComposeStateHolderGrid) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 27:
                result = ComposeStateHolderTab.recomposeContent((ComposeStateHolderTab) this.target, this.changed, currentComposer, changedFlags);
                break;
            case 28:
                result = ComposeStateHolderMenu.recomposeContent((ComposeStateHolderMenu) this.target, this.changed, currentComposer, changedFlags);
                break;
            // Index 29 and any out-of-range index end here, so the target must then be a
            // ComposeStateHolderPicker.
            default:
                result = ComposeStateHolderPicker.recomposeContent((ComposeStateHolderPicker) this.target, this.changed, currentComposer, changedFlags);
                break;
        }
        // Each branch assigns result exactly once, so the value returned is whatever the selected
        // static method returned.
        return result;
    }
}
