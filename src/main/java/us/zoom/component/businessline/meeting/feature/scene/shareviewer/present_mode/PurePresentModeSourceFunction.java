/*
 * Packs many unrelated no-argument functions into one Kotlin Function0 type whose only state is an
 * int selector. invoke dispatches on the selector to a static factory or getter in one of several
 * share, compose-page and caption classes and returns the result. Nothing else is captured, so two
 * instances with the same selector behave the same and an instance can be invoked any number of
 * times. A new body needs an unused selector; renumbering an existing case changes the behavior of
 * every instance built with that number.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode;

import kotlin.jvm.functions.Function0;

import us.zoom.component.businessline.meeting.feature.share.outer.datasource.SharePresenterCommandDataSource;
import us.zoom.component.businessline.meeting.feature.share.outer.datasource.SharePresenterPermissionDataSource;
import us.zoom.component.businessline.meeting.feature.share.pressentmode.repository.ShareZoomRepository;
import us.zoom.component.businessline.meeting.feature.share.sheet.common.ShareActionSheetControllerImpl;
import us.zoom.component.businessline.meeting.feature.sharescreen.view.ShareScreenFuncBar;
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage;
import us.zoom.component.features.captions.ui.ZmCaptionComponentsKt;
import us.zoom.component.features.captions.ui.ZmFullTranscriptionUIKt;

/* Shared holder for argument-free lambdas of several classes; selector picks the body. */
public final class PurePresentModeSourceFunction implements Function0 {


     /**
      * Fixed at construction and read on every invoke. The values 0 to 28 have their own cases,
      * and any other value reaches the default branch.
      */
     public final int selector;

     public PurePresentModeSourceFunction(int selector) {
        this.selector = selector;
    }


    @Override
    public final Object invoke() {

        switch(this.selector) {

            // Selectors 1 to 5 return present-mode and share defaults: the size provider, the
            // conference instance info, the default permissions, and the default zoom value and
            // zoom state.
            case 1:
                return PurePresentModeInstance.createSizeProviderInstance();

            case 2:
               return SharePresenterCommandDataSource.obtainConfInstInfo();

            case 3:
               return SharePresenterPermissionDataSource.createDefaultPermissions();

            case 4:
               return ShareZoomRepository.createDefaultZoomValue();

            case 5:
               return ShareZoomRepository.createDefaultZoomState();

            case 6:
               return ShareActionSheetControllerImpl.createContent();

            // Selectors 7 and 8 read a ShareScreenFuncBar margin and the ZmAbsComposePage flag
            // default.
            case 7:
               return ShareScreenFuncBar.getScreenMargin();

            case 8:
               return ZmAbsComposePage.isFlagDefault();

            // Selectors 9 to 26 each return one caption building block from ZmCaptionComponentsKt,
            // one method per number; for example, 14 gives captionTip and 19 gives
            // captionCloseButton.
            case 9:
               return ZmCaptionComponentsKt.captionsHeader();

            case 10:
               return ZmCaptionComponentsKt.captionSeparator();

            case 11:
               return ZmCaptionComponentsKt.captionEmptyRow();

            case 12:
               return ZmCaptionComponentsKt.captionFooterText();

            case 13:
               return ZmCaptionComponentsKt.captionEmptyState();

            case 14:
               return ZmCaptionComponentsKt.captionTip();

            case 15:
               return ZmCaptionComponentsKt.captionCheckbox();

            case 16:
               return ZmCaptionComponentsKt.captionLanguageRow();

            case 17:
               return ZmCaptionComponentsKt.captionMessage();

            case 18:
               return ZmCaptionComponentsKt.captionFilter();

            case 19:
               return ZmCaptionComponentsKt.captionCloseButton();

            case 20:
               return ZmCaptionComponentsKt.captionTitle();

            case 21:
               return ZmCaptionComponentsKt.captionMenuItem();

            case 22:
               return ZmCaptionComponentsKt.captionCounter();

            case 23:
               return ZmCaptionComponentsKt.captionHint();

            case 24:
               return ZmCaptionComponentsKt.captionSpacer();

            case 25:
               return ZmCaptionComponentsKt.captionFooter();

            case 26:
               return ZmCaptionComponentsKt.captionEditor();

            // Cases 27 and 28 call ZmFullTranscriptionUIKt, the same class the default branch
            // uses.
            case 27:
               return ZmFullTranscriptionUIKt.showShowEntry();

            case 28:
               return ZmFullTranscriptionUIKt.noOpSignalEntry();

            // Although case 0 is written near the end, selector 0 still reaches it and returns
            // createUnit.
            case 0:
               return PurePresentModeInstance.createUnit();

            // Any selector outside 0 to 28, such as 29 or -1, returns showLoadEntry instead of
            // throwing.
            default:
               return ZmFullTranscriptionUIKt.showLoadEntry();
        }
    }
}
