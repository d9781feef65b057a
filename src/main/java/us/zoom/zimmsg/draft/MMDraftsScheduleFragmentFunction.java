/*
 * Ten MMDraftsScheduleFragment observers share this Function1 adapter. The callbackId picks the
 * handler, the untyped value is cast to that handler's parameter type, and the handler's return
 * value becomes the result of invoke. Four ids (0, 2, 3 and the default) all take Boolean values
 * and are told apart only by the id.
 */
package us.zoom.zimmsg.draft;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import kotlin.jvm.functions.Function1;

import result.Pair2;
import us.zoom.zmsg.viewmodel.DraftsScheduleViewModel;
import us.zoom.zmsg.viewmodel.DraftsViewModel;

public final class MMDraftsScheduleFragmentFunction implements Function1<Object, Object> {
    public final int callbackId;
    public final MMDraftsScheduleFragment fragment;

    public MMDraftsScheduleFragmentFunction(MMDraftsScheduleFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int callbackId = this.callbackId;
        MMDraftsScheduleFragment fragment = this.fragment;
        // If the value's type does not match the chosen case, the cast fails with
        // ClassCastException before the handler runs.
        switch (callbackId) {
            case 0:
                return MMDraftsScheduleFragment.onLoadingChanged(fragment, (Boolean) obj);
            case 1:
                return MMDraftsScheduleFragment.onSortTypeChanged(fragment, (DraftsScheduleViewModel.SoftType) obj);
            case 2:
                return MMDraftsScheduleFragment.onRefreshingChanged(fragment, (Boolean) obj);
            case 3:
                return MMDraftsScheduleFragment.onEmptyStateChanged(fragment, (Boolean) obj);
            case 4:
                return MMDraftsScheduleFragment.onDraftItemUpdated(fragment, (ZMsgProtos.DraftItemInfo) obj);
            case 5:
                return MMDraftsScheduleFragment.onDraftChanged(fragment, (Pair2) obj);
            case 6:
                return MMDraftsScheduleFragment.onScheduledDraftsChanged(fragment, (List) obj);
            case 7:
                return MMDraftsScheduleFragment.onDraftsError(fragment, (DraftsViewModel.DraftsErrorType) obj);
            case 8:
                return MMDraftsScheduleFragment.onDraftItemsChanged(fragment, (List) obj);
            // Any id above 8 or below 0 is treated as an edit-mode change.
            default:
                return MMDraftsScheduleFragment.onEditModeChanged(fragment, (Boolean) obj);
        }
    }
}
