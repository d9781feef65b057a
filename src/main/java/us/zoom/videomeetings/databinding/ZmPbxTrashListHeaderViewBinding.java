/*
 * Binds the trash list header layout to typed view references. inflate builds the view tree from
 * the layout resource, optionally attaches it, then passes it to bind. bind finds the panelHeader
 * and txtMsg children by id and wraps them together with the root. The root must be a LinearLayout
 * and both children must exist, or bind throws.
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

import us.zoom.videomeetings.AppResources;

public final class ZmPbxTrashListHeaderViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout panelHeader;

    @NonNull
    public final TextView txtMsg;

    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done by hand below, so attachToParent may be true only when parent is
        // non-null.
        View root = inflater.inflate(AppResources.layout.zm_pbx_trash_list_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPbxTrashListHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelHeader,
            @NonNull TextView txtMsg) {
        this.rootView = rootView;
        this.panelHeader = panelHeader;
        this.txtMsg = txtMsg;
    }

    @NonNull
    public static ZmPbxTrashListHeaderViewBinding bind(@NonNull View view) {
        int id;
        // id is reused so the exception message names the id just checked. panelHeader is checked
        // before txtMsg, so when both are absent only panelHeader is reported.
        id = AppResources.ViewIds.panelHeader;
        LinearLayout panelHeader = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (panelHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = AppResources.ViewIds.txtMsg;
        TextView txtMsg = (TextView) ViewBindings.findChildViewById(view, id);
        if (txtMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ZmPbxTrashListHeaderViewBinding((LinearLayout) view, panelHeader, txtMsg);
    }
}
