/*
 * Binds a layout made of a LinearLayout root and one required TextView. inflate loads the layout
 * without attaching it, adds it to the parent when asked, and defers to bind. bind resolves the
 * text view and builds the holder, or throws if the view is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatsListEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvListEmptyNotes;

    @NonNull
    public static ZmMmChatsListEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListEmptyViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_empty_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMmChatsListEmptyViewBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.tvListEmptyNotes = textView;
    }

    @NonNull
    public static ZmMmChatsListEmptyViewBinding bind(@NonNull View view) {
        // A missing tv_list_empty_notes child raises NullPointerException naming that resource.
        // When the view is found, the root is cast to LinearLayout while the holder is
        // constructed.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_list_empty_notes);
        if (textView != null) {
            return new ZmMmChatsListEmptyViewBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_list_empty_notes)));
    }
}
