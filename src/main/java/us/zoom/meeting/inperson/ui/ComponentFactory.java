/*
 * Supplies the result of one of twenty-nine static factory calls through a single Function0, with
 * the call chosen by the integer fixed at construction. Each invoke re-reads the selector and
 * delegates to exactly one static method, so the type and meaning of the result depend entirely on
 * that number. The return type is Object and nothing checks it, so callers must know which
 * selector they built with and cast the result accordingly.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.remotecontrol.util.CoroutineViewHelperDelegate;
import us.zoom.meeting.remotecontrol.util.FrequencyLimiter;
import us.zoom.meeting.remotecontrol.view.RemoteControlFloaterContainerView;
import us.zoom.premeeting.ui.ZmPMIMeetingFragment;
import us.zoom.prism.compose.widgets.bottomsheet.ZMPrismBottomSheetKt;
import us.zoom.prism.compose.widgets.coachmark.ZMPrismCoachMarkKt;
import us.zoom.prism.toast.ToastMarginStore;
import us.zoom.uinova.compose.BaseActionSheetKt;
import us.zoom.unite.navigation.DefaultNavigationSearchHandler;
import us.zoom.xbinder.ServiceRegistry;
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel;
import us.zoom.zapp.fragment.ZappAppFragment;
import us.zoom.zapp.fragment.ZappFragment;
import us.zoom.zapp.jni.common.ZappCallBackUIImpl;
import us.zoom.zapp.misc.BasicModeUIMgr;
import us.zoom.zapp.onzoom.FixedSwipeRefreshLayout;
import us.zoom.zimmsg.draft.MMDraftsFragment;
import us.zoom.zimmsg.draft.MMDraftsScheduleFragment;
import us.zoom.zimmsg.mentions.IMMentionsDataSource;

public final class ComponentFactory implements Function0 {
    /**
     * Fixed at construction and never changed. It is the only state, so two instances with the
     * same selector produce their results from the same static call.
     */
    public final int selector;

    public ComponentFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Cases run densely from 0 to 28, and any other value, including negatives or anything
        // from 29 up, lands in the default branch. For example, new ComponentFactory(3).invoke()
        // returns newBadgeState(), while new ComponentFactory(42).invoke() returns
        // newMentionsList().
        switch (this.selector) {
            case 0:
                return ZmTopBarElementUIKt.newCoachMarkState();
            case 1:
                return ZmTopBarElementUIKt.newMenuState();
            case 2:
                return ZmTopBarElementUIKt.newTitleState();
            case 3:
                return ZmTopBarElementUIKt.newBadgeState();
            case 4:
                return ZmTopBarElementUIKt.newTooltipState();
            case 5:
                return CoroutineViewHelperDelegate.newViewScope();
            case 6:
                return FrequencyLimiter.newRecordMap();
            case 7:
                return RemoteControlFloaterContainerView.newFloaterHelper();
            case 8:
                return ZmPMIMeetingFragment.noOp();
            case 9:
                return ZMPrismBottomSheetKt.newBooleanState();
            case 10:
                return ZMPrismCoachMarkKt.invokeNoOp();
            case 11:
                // This is the only case that goes through getInstance(), so whether repeated calls
                // share one object depends on ToastMarginStore, not on this factory.
                return ToastMarginStore.getInstance();
            case 12:
                return BaseActionSheetKt.newSheetState();
            case 13:
                return BaseActionSheetKt.newItemsState();
            case 14:
                return BaseActionSheetKt.newHeaderState();
            case 15:
                return DefaultNavigationSearchHandler.buildSearchCancelJs();
            case 16:
                return DefaultNavigationSearchHandler.buildSearchBeginJs();
            case 17:
                return ServiceRegistry.newServiceMap();
            case 18:
                return ZappActionSheetViewModel.newActionList();
            case 19:
                return ZappAppFragment.createSceneSwitchedListener();
            case 20:
                return ZappFragment.newLifecycleObserver();
            case 21:
                return ZappCallBackUIImpl.newAppContextHandler();
            case 22:
                return ZappCallBackUIImpl.newLaunchHandler();
            case 23:
                return ZappCallBackUIImpl.newStatusHandler();
            case 24:
                return ZappCallBackUIImpl.newResultHandler();
            case 25:
                return BasicModeUIMgr.newUiState();
            case 26:
                // The result comes back as Object, so a primitive value returned here reaches the
                // caller boxed.
                return FixedSwipeRefreshLayout.isSwipeAllowed();
            case 27:
                return MMDraftsFragment.newDraftsAdapter();
            case 28:
                return MMDraftsScheduleFragment.newScheduleAdapter();
            default:
                // Reached by selector 29 and by every out-of-range selector, so a wrong number
                // silently yields this result instead of failing.
                return IMMentionsDataSource.newMentionsList();
        }
    }
}
