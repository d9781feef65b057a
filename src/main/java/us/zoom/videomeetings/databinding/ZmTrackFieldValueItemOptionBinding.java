/*
 * Gives typed access to the track field value option layout: a LinearLayout root holding a title
 * bar, a list, buttons and several text views. inflate builds the tree, attaches it to a parent
 * only on request, then hands the root to bind. bind looks up eleven children by id in field order
 * and stops at the first one missing, throwing a NullPointerException that names it. The
 * constructor runs only when every child is found, so every public field is non-null. The binding
 * keeps references only and does not configure any of the views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmTrackFieldValueItemOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ZMCommonTextView btnEdit;

    @NonNull
    public final Button btnOK;

    @NonNull
    public final ImageView imgSelected;

    /**
     * Found by id as a descendant of the root, unlike the simple title bar binding, where the
     * title bar is the root itself.
     */
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;

    /**
     * Stored only as a reference. Its adapter and layout manager are set up by whoever uses this
     * binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ZMCommonTextView txtAddValue;

    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public final ZMCommonTextView txtTrackField;

    @NonNull
    public final ZMCommonTextView txtTrackValue;

    @NonNull
    public final LinearLayout zmInputValuePanel;

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the LinearLayout root that bind
        // casts. A given parent only supplies layout params until addView below attaches it.
        View view = inflater.inflate(AppResources.layout.zm_track_field_value_item_option, parent, false);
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

    /**
     * Private, so bind is the only way to create a binding. It receives views already checked as
     * non-null and does no lookups of its own.
     */
    private ZmTrackFieldValueItemOptionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnBack, @NonNull ZMCommonTextView btnEdit,
            @NonNull Button btnOK, @NonNull ImageView imgSelected,
            @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RecyclerView recyclerView,
            @NonNull ZMCommonTextView txtAddValue, @NonNull ZMDynTextSizeTextView txtTitle,
            @NonNull ZMCommonTextView txtTrackField, @NonNull ZMCommonTextView txtTrackValue,
            @NonNull LinearLayout zmInputValuePanel) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnEdit = btnEdit;
        this.btnOK = btnOK;
        this.imgSelected = imgSelected;
        this.panelTitleBar = panelTitleBar;
        this.recyclerView = recyclerView;
        this.txtAddValue = txtAddValue;
        this.txtTitle = txtTitle;
        this.txtTrackField = txtTrackField;
        this.txtTrackValue = txtTrackValue;
        this.zmInputValuePanel = zmInputValuePanel;
    }

    @NonNull
    public static ZmTrackFieldValueItemOptionBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Each of the eleven steps sets id before its lookup, so a break leaves id on the failed
        // one. Later lookups are skipped, so one missing view hides any others after it in this
        // order.
        missingId: {
            id = AppResources.ViewIds.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(view, id);
            if (btnBack == null) {
                break missingId;
            }
            id = AppResources.ViewIds.btnEdit;
            ZMCommonTextView btnEdit = ViewBindings.findChildViewById(view, id);
            if (btnEdit == null) {
                break missingId;
            }
            id = AppResources.ViewIds.btnOK;
            Button btnOK = ViewBindings.findChildViewById(view, id);
            if (btnOK == null) {
                break missingId;
            }
            id = AppResources.ViewIds.imgSelected;
            ImageView imgSelected = ViewBindings.findChildViewById(view, id);
            if (imgSelected == null) {
                break missingId;
            }
            id = AppResources.ViewIds.panelTitleBar;
            // The type is inferred from this declaration. A view with this id that is not a
            // ZMIOSStyleTitlebarLayout throws ClassCastException here instead of being treated as
            // missing.
            ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(view, id);
            if (panelTitleBar == null) {
                break missingId;
            }
            id = AppResources.ViewIds.recyclerView;
            // findChildViewById searches the whole subtree below the root, so recyclerView need
            // not be a direct child of the root LinearLayout.
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtAddValue;
            ZMCommonTextView txtAddValue = ViewBindings.findChildViewById(view, id);
            if (txtAddValue == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtTitle;
            // txtTitle and panelTitleBar are looked up separately. The text view can sit anywhere
            // below the root, inside the title bar or not.
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtTrackField;
            ZMCommonTextView txtTrackField = ViewBindings.findChildViewById(view, id);
            if (txtTrackField == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtTrackValue;
            ZMCommonTextView txtTrackValue = ViewBindings.findChildViewById(view, id);
            if (txtTrackValue == null) {
                break missingId;
            }
            id = AppResources.ViewIds.zmInputValuePanel;
            LinearLayout zmInputValuePanel = ViewBindings.findChildViewById(view, id);
            if (zmInputValuePanel == null) {
                break missingId;
            }
            // Reached only after all eleven lookups succeed. The root is cast last, so a root that
            // is not a LinearLayout throws ClassCastException only once every child has been
            // found.
            return new ZmTrackFieldValueItemOptionBinding((LinearLayout) view, btnBack, btnEdit,
                    btnOK, imgSelected, panelTitleBar, recyclerView, txtAddValue, txtTitle,
                    txtTrackField, txtTrackValue, zmInputValuePanel);
        }
        // Example: if btnBack, btnEdit, btnOK and imgSelected exist but panelTitleBar does not, id
        // was last set in the fifth step. The message names panelTitleBar, and the six later ids
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
