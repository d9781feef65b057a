/*
 * Delivers the value passed to onResult back to the view model that built this callback. Each
 * constructor fixes the index and keeps the draft item, anchor view and flag. onResult casts the
 * value to Boolean and forwards it, the stored fields and the CallbackResult to the
 * openContextMenu handler of IMDraftsViewModel or IMScheduleViewModel.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.proguard.ResultCallback;
import us.zoom.zmsg.listener.CallbackResult;

public final class DraftsContextMenuCallback implements ResultCallback {
    // 0 for the drafts view model, 1 for the schedule view model.
    public final int index;
    /**
     * Typed as the shared ViewModel base so one field serves both constructors; onResult casts it
     * back according to index.
     */
    public final ViewModel viewModel;
    /**
     * Its meaning is up to the receiving handler; the two constructors take it in different
     * parameter positions.
     */
    public final boolean flag;
    public final ZMsgProtos.DraftItemInfo draftItemInfo;
    public final View anchorView;

    public DraftsContextMenuCallback(IMDraftsViewModel viewModel, boolean flag, ZMsgProtos.DraftItemInfo draftItemInfo, View anchorView) {
        this.index = 0;
        this.viewModel = viewModel;
        this.flag = flag;
        this.draftItemInfo = draftItemInfo;
        this.anchorView = anchorView;
    }

    @Override // us.zoom.proguard.ResultCallback
    public final void onResult(Object obj, CallbackResult callbackResult) {
        // The cast runs before the branch, so a non-Boolean value throws in both modes, while null
        // passes through to the handler.
        Boolean result = (Boolean) obj;
        switch (this.index) {
            case 0:
                IMDraftsViewModel$openContextMenu$1.onContextMenuResult((IMDraftsViewModel) this.viewModel, this.flag, this.draftItemInfo, this.anchorView, result, callbackResult);
                return;
            default:
                // The flag follows the anchor view here, unlike the drafts branch, matching the
                // schedule handler's parameter order.
                IMScheduleViewModel$openContextMenu$1.onContextMenuResult((IMScheduleViewModel) this.viewModel, this.draftItemInfo, this.anchorView, this.flag, result, callbackResult);
                return;
        }
    }

    /**
     * Sets index 1, which sends onResult down the schedule branch and casts viewModel to
     * IMScheduleViewModel.
     */
    public DraftsContextMenuCallback(IMScheduleViewModel viewModel, ZMsgProtos.DraftItemInfo draftItemInfo, View anchorView, boolean flag) {
        this.index = 1;
        this.viewModel = viewModel;
        this.draftItemInfo = draftItemInfo;
        this.anchorView = anchorView;
        this.flag = flag;
    }
}
