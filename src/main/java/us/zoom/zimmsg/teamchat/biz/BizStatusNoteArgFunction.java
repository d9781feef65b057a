/*
 * Function1 that forwards changes to static BizStatusNote handlers by caseId: 0 passes a List of
 * suggestions, 1 status text, 2 note text, and any other value emoji text, each as CharSequence.
 * The argument's type must match the case, or a cast throws ClassCastException.
 */
package us.zoom.zimmsg.teamchat.biz;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BizStatusNoteArgFunction implements Function1 {
    public final int caseId;
    public final BizStatusNote note;

    public BizStatusNoteArgFunction(BizStatusNote bizStatusNote, int i) {
        this.caseId = i;
        this.note = bizStatusNote;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        BizStatusNote bizStatusNote = this.note;
        switch (i) {
            case 0:
                return BizStatusNote.onSuggestionsChanged(bizStatusNote, (List) obj);
            case 1:
                return BizStatusNote.onStatusTextChanged(bizStatusNote, (CharSequence) obj);
            case 2:
                return BizStatusNote.onNoteTextChanged(bizStatusNote, (CharSequence) obj);
            default:
                return BizStatusNote.onEmojiChanged(bizStatusNote, (CharSequence) obj);
        }
    }
}
