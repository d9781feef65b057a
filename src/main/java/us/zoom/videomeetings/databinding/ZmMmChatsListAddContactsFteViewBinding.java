/*
 * Binds a layout with a LinearLayout root and one required Button. inflate loads the layout,
 * attaches it only on request, then passes the root to bind. bind finds the button and wraps both
 * views in an immutable holder, or throws when the button's ID is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatsListAddContactsFteViewBinding implements ViewBinding {
    @NonNull
    public final Button btnAddContacts;
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.zm_mm_chats_list_add_contacts_fte_view, viewGroup, false);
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

    private ZmMmChatsListAddContactsFteViewBinding(@NonNull LinearLayout linearLayout, @NonNull Button button) {
        this.rootView = linearLayout;
        this.btnAddContacts = button;
    }

    @NonNull
    public static ZmMmChatsListAddContactsFteViewBinding bind(@NonNull View view) {
        // A missing btn_add_contacts child raises NullPointerException carrying the ID's resource
        // name instead of returning a half-filled binding. A root that is not a LinearLayout fails
        // at the cast below.
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_add_contacts);
        if (button != null) {
            return new ZmMmChatsListAddContactsFteViewBinding((LinearLayout) view, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_add_contacts)));
    }
}
