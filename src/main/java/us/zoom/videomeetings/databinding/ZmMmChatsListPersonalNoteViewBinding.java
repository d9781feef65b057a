/*
 * Binds a layout whose only content is an MMPersonalNoteAlertView root, so no child lookups are
 * done and the holder stores just that root. inflate loads the layout, attaches it only when z is
 * true, and passes the result to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.MMPersonalNoteAlertView;

public final class ZmMmChatsListPersonalNoteViewBinding implements ViewBinding {
    @NonNull
    private final MMPersonalNoteAlertView rootView;

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_personal_note_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MMPersonalNoteAlertView getRoot() {
        return this.rootView;
    }

    private ZmMmChatsListPersonalNoteViewBinding(@NonNull MMPersonalNoteAlertView mMPersonalNoteAlertView) {
        this.rootView = mMPersonalNoteAlertView;
    }

    @NonNull
    public static ZmMmChatsListPersonalNoteViewBinding bind(@NonNull View view) {
        // A null view yields NullPointerException with the message rootView instead of a holder
        // around null. A root of another class fails at the cast to MMPersonalNoteAlertView.
        if (view != null) {
            return new ZmMmChatsListPersonalNoteViewBinding((MMPersonalNoteAlertView) view);
        }
        throw new NullPointerException("rootView");
    }
}
