/*
 * Puts eleven one-argument callbacks of IMDraftsSubDraftFragment behind Kotlin's Function1, so
 * callers can create instances of one class that differ only in index. invoke() casts the untyped
 * argument to the type the chosen callback takes: a Pair2, a List, a DraftData, a draft item, a
 * context menu model, a String, a Boolean or an error type. It then returns that callback's
 * result. Five entries are named for view model observation; the others add drafts, show the
 * schedule dialog, update the empty view, refreshing state or the list, or show errors.
 */
package us.zoom.zimmsg.teamchat.drafts;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DraftData;
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel;

import result.Pair2;

public final class IMDraftsSubDraftFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final IMDraftsSubDraftFragment fragment;

    public IMDraftsSubDraftFunction(IMDraftsSubDraftFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        IMDraftsSubDraftFragment fragment = this.fragment;
        // Index and argument type are coupled. For example, an instance built with index 7 must
        // receive a Boolean; giving it a List throws ClassCastException before
        // updateEmptyView$lambda$11 runs.
        switch (i) {
            case 0:
                return IMDraftsSubDraftFragment.observeViewModel$lambda$2(fragment, (Pair2) obj);
            case 1:
                return IMDraftsSubDraftFragment.addDraftStrings$lambda$7(fragment, (List) obj);
            case 2:
                return IMDraftsSubDraftFragment.addDraft$lambda$8(fragment, (DraftData) obj);
            case 3:
                return IMDraftsSubDraftFragment.observeViewModel$lambda$3(fragment, (Pair2) obj);
            case 4:
                return IMDraftsSubDraftFragment.observeViewModel$lambda$4(fragment, (ZMsgProtos.DraftItemInfo) obj);
            case 5:
                return IMDraftsSubDraftFragment.observeViewModel$lambda$5(fragment, (IMDraftsViewModel.ContextMenuModel) obj);
            case 6:
                return IMDraftsSubDraftFragment.showScheduleDialog$lambda$13(fragment, (String) obj);
            case 7:
                // A null argument passes any cast, so null handling is left to the target
                // callback.
                return IMDraftsSubDraftFragment.updateEmptyView$lambda$11(fragment, (Boolean) obj);
            case 8:
                return IMDraftsSubDraftFragment.setRefreshing$lambda$12(fragment, (Boolean) obj);
            case 9:
                return IMDraftsSubDraftFragment.showDraftsError$lambda$21(fragment, (IMDraftsViewModel.DraftsErrorType) obj);
            // Index 10 and any value outside 0 to 9 end here, handing the list to
            // updateDraftList$lambda$10.
            default:
                return IMDraftsSubDraftFragment.updateDraftList$lambda$10(fragment, (List) obj);
        }
    }
}
