/*
 * Adapts one LiveData stream to one AnnoContainerView handler: the eventType fixed at construction
 * decides, in onChanged, which type the incoming value is cast to and which static forwarder
 * receives it.
 */
package us.zoom.feature.annotate.containerview;

import androidx.lifecycle.Observer;

import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import com.belrozo.annotate.enums.AnnotateUIState;
import us.zoom.proguard.AnnoViewModel;

public final class AnnoObserver implements Observer {
    /**
     * Routing code: 0 check-hide, 1 UI state, 2 save result, 3 show tip, 4 repaint, 5 edit mode, 6
     * save interrupt, 7 save request, 8 permission result, 9 release; anything else resets the
     * legal notice.
     */
    public final /* synthetic */ int eventType;
    public final /* synthetic */ AnnoContainerView annoContainer;

    public /* synthetic */ AnnoObserver(AnnoContainerView annoContainer, int eventType) {
        this.eventType = eventType;
        this.annoContainer = annoContainer;
    }

    @Override
    public final void onChanged(Object obj) {
        int eventType = this.eventType;
        AnnoContainerView annoContainer = this.annoContainer;
        switch (eventType) {
            case 0:
                Void checkHideEvent = (Void) obj;
                AnnoContainerView.onCheckHideMoreEvent(annoContainer, checkHideEvent);
                return;
            case 1:
                AnnotateUIState state = (AnnotateUIState) obj;
                AnnoContainerView.onUiStateEvent(annoContainer, state);
                return;
            case 2:
                AnnoSaveResultType resultType = (AnnoSaveResultType) obj;
                AnnoContainerView.onSaveResultEvent(annoContainer, resultType);
                return;
            case 3:
                Void showLegalTipEvent = (Void) obj;
                AnnoContainerView.onShowLegalTipEvent(annoContainer, showLegalTipEvent);
                return;
            case 4:
                Void repaintEvent = (Void) obj;
                AnnoContainerView.onRepaintAnnoEvent(annoContainer, repaintEvent);
                return;
            case 5:
                Boolean editMode = (Boolean) obj;
                AnnoContainerView.onEditModeEvent(annoContainer, editMode);
                return;
            case 6:
                Void saveInterruptEvent = (Void) obj;
                AnnoContainerView.onSaveInterruptEvent(annoContainer, saveInterruptEvent);
                return;
            case 7:
                Void saveRequestEvent = (Void) obj;
                AnnoContainerView.onPrepareSaveEvent(annoContainer, saveRequestEvent);
                return;
            case 8:
                AnnoViewModel.PermissionResult result = (AnnoViewModel.PermissionResult) obj;
                AnnoContainerView.onPermissionResultEvent(annoContainer, result);
                return;
            case 9:
                Void releaseEvent = (Void) obj;
                AnnoContainerView.onReleaseEvent(annoContainer, releaseEvent);
                return;
            // Covers code 10 and every other unlisted code.
            default:
                Void resetEvent = (Void) obj;
                AnnoContainerView.onLegalNoticeResetEvent(annoContainer, resetEvent);
                return;
        }
    }
}
