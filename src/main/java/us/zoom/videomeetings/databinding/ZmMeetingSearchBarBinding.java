/*
 * Wraps the zm_meeting_search_bar layout, whose root is a LinearLayout, with typed references to
 * three image views and one text field found inside it. inflate creates the layout unattached,
 * optionally adds it to a parent, and passes the new root to bind. bind looks up four required
 * children in order and throws a NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingSearchBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel2;

    @NonNull
    public final ImageView btnClearSearchView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final LinearLayout panelSearchBar;

    /**
     * Inflates with no parent and no attachment, leaving the caller to place the returned root.
     */
    @NonNull
    public static ZmMeetingSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMeetingSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params while bind still receives the new root;
        // attaching is done separately below.
        View root = inflater.inflate(AppResources.layout.zm_meeting_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmMeetingSearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel2, @NonNull ImageView btnClearSearchView, @NonNull EditText edtSearch, @NonNull ImageView imgSearch, @NonNull LinearLayout panelSearchBar) {
        this.rootView = rootView;
        this.btnCancel2 = btnCancel2;
        this.btnClearSearchView = btnClearSearchView;
        this.edtSearch = edtSearch;
        this.imgSearch = imgSearch;
        this.panelSearchBar = panelSearchBar;
    }

    @NonNull
    public static ZmMeetingSearchBarBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.btnCancel2;
        ImageView btnCancel2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (btnCancel2 != null) {
            id = AppResources.ViewIds.btnClearSearchView;
            ImageView btnClearSearchView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchView != null) {
                id = AppResources.ViewIds.edtSearch;
                EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (edtSearch != null) {
                    id = AppResources.ViewIds.imgSearch;
                    ImageView imgSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imgSearch != null) {
                        // The root itself serves as panelSearchBar, so that field and rootView are
                        // the same object. The cast throws ClassCastException if the bound view is
                        // not a LinearLayout.
                        LinearLayout panelSearchBar = (LinearLayout) rootView;
                        return new ZmMeetingSearchBarBinding((LinearLayout) rootView, btnCancel2, btnClearSearchView, edtSearch, imgSearch, panelSearchBar);
                    }
                }
            }
        }
        // id holds the first missing view's id, because each branch reassigns it only after the
        // previous view was found. For example, if edtSearch is absent, id was last set to
        // edtSearch's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
