/*
 * Binds a layout whose top view is a CardView holding one RecyclerView list. bind looks the list
 * up below the given view and casts the view itself to CardView, throwing a NullPointerException
 * that names the id when the list is absent. inflate creates the layout detached and adds it to a
 * parent only on request.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZappDialogOpenedAppLayoutBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RecyclerView zappOpenedList;

    private ZmZappDialogOpenedAppLayoutBinding(@NonNull CardView rootView, @NonNull RecyclerView zappOpenedList) {
        this.rootView = rootView;
        this.zappOpenedList = zappOpenedList;
    }

    @NonNull
    public static ZmZappDialogOpenedAppLayoutBinding bind(@NonNull View view) {
        int i = AppResources.ViewIds.zapp_opened_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // The CardView cast fails with ClassCastException when bind is handed a view of
            // another class.
            return new ZmZappDialogOpenedAppLayoutBinding((CardView) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ZmZappDialogOpenedAppLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappDialogOpenedAppLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout params. z true with a null
        // parent would fail at addView, so z is valid only alongside a parent.
        View view = layoutInflater.inflate(AppResources.layout.zm_zapp_dialog_opened_app_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
