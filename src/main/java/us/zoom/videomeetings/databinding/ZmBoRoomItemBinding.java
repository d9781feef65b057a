/*
 * Gives typed access to a room-list item layout: a linear layout root holding an image view, a
 * text view and a nested linear layout. inflate creates the tree and hands it to bind, which
 * resolves the three children in a fixed order. The holder is built only when all three are found;
 * otherwise bind throws a NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmBoRoomItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imUserSelect;

    @NonNull
    public final ZMCommonTextView txBoName;

    @NonNull
    public final LinearLayout zmBoRoomView;

    @NonNull
    public static ZmBoRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBoRoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so it still gets the parent's layout parameters; a null
        // parent with attachToParent true fails at addView.
        View view = inflater.inflate(AppResources.layout.zm_bo_room_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmBoRoomItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imUserSelect,
            @NonNull ZMCommonTextView txBoName,
            @NonNull LinearLayout zmBoRoomView) {
        this.rootView = rootView;
        this.imUserSelect = imUserSelect;
        this.txBoName = txBoName;
        this.zmBoRoomView = zmBoRoomView;
    }

    @NonNull
    public static ZmBoRoomItemBinding bind(@NonNull View view) {

        // findChildViewById searches only beneath the given view, so the root cannot satisfy these
        // lookups itself. Each lookup overwrites viewId first, which keeps the error message in
        // step with the search.
        int viewId = AppResources.ViewIds.imUserSelect;
        ImageView imUserSelect = ViewBindings.findChildViewById(view, viewId);
        if (imUserSelect != null) {

            viewId = AppResources.ViewIds.txBoName;
            ZMCommonTextView txBoName = ViewBindings.findChildViewById(view, viewId);
            if (txBoName != null) {

                viewId = AppResources.ViewIds.zmBoRoomView;
                LinearLayout zmBoRoomView = ViewBindings.findChildViewById(view, viewId);
                if (zmBoRoomView != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // type throws ClassCastException here, after all three children were found.
                    return new ZmBoRoomItemBinding((LinearLayout)view, imUserSelect, txBoName, zmBoRoomView);
                }
            }
        }

        // Reached only when a lookup returned null; e.g. if txBoName is missing, viewId still
        // holds its ID, zmBoRoomView is never searched, and only txBoName is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
