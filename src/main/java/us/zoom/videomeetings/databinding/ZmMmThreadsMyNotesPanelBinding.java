/*
 * Wraps R.layout.zm_mm_threads_my_notes_panel, whose bound content is only its LinearLayout root,
 * so no child lookups are made. Inflate and bind produce a binding holding just that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmMmThreadsMyNotesPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmThreadsMyNotesPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmThreadsMyNotesPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the root itself, and any attaching is done by the addView
        // that follows.
        View root = inflater.inflate(R.layout.zm_mm_threads_my_notes_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmThreadsMyNotesPanelBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ZmMmThreadsMyNotesPanelBinding bind(@NonNull View rootView) {
        // The null check is the only validation. A root of a type other than LinearLayout fails
        // the cast with ClassCastException.
        if (rootView != null) {
            return new ZmMmThreadsMyNotesPanelBinding((LinearLayout) rootView);
        }
        // For a null rootView the message is just the parameter name.
        throw new NullPointerException("rootView");
    }
}
