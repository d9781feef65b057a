/*
 * Gives typed access to a bookmark-edit form whose root is a linear layout holding a title bar,
 * back and save buttons, a title text view and two edit fields. inflate builds the view tree and
 * hands it to bind, which locates the six children in a set order. When all are found it returns
 * the holder with the root cast to LinearLayout; a missing child stops the chain with a
 * NullPointerException naming that ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmBookmarkEditViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    @NonNull
    public final TextView txtTitle;

    /**
     * Like edtTitle, this is an EditText, unlike txtTitle, so its content can be edited despite
     * the txt prefix.
     */
    @NonNull
    public final EditText txtURL;

    @NonNull
    public static ZmBookmarkEditViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBookmarkEditViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflation only borrows the parent's layout parameters; the
        // explicit addView does the attach and requires a parent whenever attachToParent is true.
        View view = inflater.inflate(AppResources.layout.zm_bookmark_edit_view, parent, false);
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

    private ZmBookmarkEditViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button btnBack,
            @NonNull Button btnSave,
            @NonNull EditText edtTitle,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
            @NonNull TextView txtTitle,
            @NonNull EditText txtURL) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.edtTitle = edtTitle;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
        this.txtURL = txtURL;
    }

    @NonNull
    public static ZmBookmarkEditViewBinding bind(@NonNull View view) {

        // viewId is reassigned before every search so that, on failure, it holds the ID that was
        // not found. For example, a layout without btnSave throws naming btnSave, and the four
        // lookups after it are skipped.
        int viewId = AppResources.ViewIds.btnBack;
        Button btnBack = ViewBindings.findChildViewById(view, viewId);
        if (btnBack != null) {

            viewId = AppResources.ViewIds.btnSave;
            Button btnSave = ViewBindings.findChildViewById(view, viewId);
            if (btnSave != null) {

                viewId = AppResources.ViewIds.edtTitle;
                EditText edtTitle = ViewBindings.findChildViewById(view, viewId);
                if (edtTitle != null) {

                    viewId = AppResources.ViewIds.panelTitleBar;
                    ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(view, viewId);
                    if (panelTitleBar != null) {

                        viewId = AppResources.ViewIds.txtTitle;
                        TextView txtTitle = ViewBindings.findChildViewById(view, viewId);
                        if (txtTitle != null) {

                            viewId = AppResources.ViewIds.txtURL;
                            EditText txtURL = ViewBindings.findChildViewById(view, viewId);
                            if (txtURL != null) {
                                // The binding is created only after all six lookups succeed; a
                                // root that is not a LinearLayout throws ClassCastException at
                                // this cast.
                                return new ZmBookmarkEditViewBinding((LinearLayout)view, btnBack, btnSave, edtTitle, panelTitleBar, txtTitle, txtURL);
                            }
                        }
                    }
                }
            }
        }

        // Even if several children are absent, one call reports just the first, since the nested
        // checks stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
