/*
 * Gathers ten observeViewModel callbacks of IMDraftsSubScheduleFragment behind Kotlin's Function1,
 * so every observer is one class told apart by index. invoke() casts the untyped argument to the
 * chosen callback's type and returns its result. Four indexes take a Boolean, two take a List, and
 * one each takes a draft item, a schedule context menu model, a BooleanTriple or an error type.
 */
package us.zoom.zimmsg.teamchat.drafts;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel;
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMScheduleViewModel;

import result.BooleanTriple;

public final class IMDraftsSubScheduleFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int index;
    public final IMDraftsSubScheduleFragment fragment;

    public IMDraftsSubScheduleFunction(IMDraftsSubScheduleFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        IMDraftsSubScheduleFragment fragment = this.fragment;
        // Indexes 0, 3, 4 and 5 all take a Boolean, and 1 and 2 both take a List. A wrong index
        // with a value of the right type runs a different callback without failing; only a type
        // mismatch raises ClassCastException.
        switch (i) {
            case 0:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$3(fragment, (Boolean) obj);
            case 1:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$5(fragment, (List) obj);
            case 2:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$7(fragment, (List) obj);
            case 3:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$9(fragment, (Boolean) obj);
            case 4:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$10(fragment, (Boolean) obj);
            case 5:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$11(fragment, (Boolean) obj);
            case 6:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$12(fragment, (ZMsgProtos.DraftItemInfo) obj);
            case 7:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$13(fragment, (IMScheduleViewModel.ContextMenuModel) obj);
            case 8:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$14(fragment, (BooleanTriple) obj);
            // Index 9 and any unlisted value cast the argument to the error type declared in
            // IMDraftsViewModel, which this schedule fragment shares with the drafts side.
            default:
                return IMDraftsSubScheduleFragment.observeViewModel$lambda$16(fragment, (IMDraftsViewModel.DraftsErrorType) obj);
        }
    }
}
