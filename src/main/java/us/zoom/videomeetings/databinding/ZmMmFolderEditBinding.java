/*
 * Binds the views of the folder-edit layout to typed fields. Either inflate overload inflates the
 * layout and hands its root to bind. bind resolves seven required children by id, one after
 * another, and throws at the first one missing. Instances come only from bind, so every public
 * field is non-null, and the root is exposed through getRoot. Both btnPassword and
 * editFolderMembers are bound as LinearLayout containers rather than Button, so a view with either
 * id must be a LinearLayout or the cast fails.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmFolderEditBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final LinearLayout btnPassword;
    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final LinearLayout editFolderMembers;
    @NonNull
    public final EditText edtFolderName;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Returned by getRoot. bind casts the inflated root to LinearLayout, so the layout's root
     * element must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmFolderEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFolderEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout parameters during inflation but is not attached
        // here. addView runs only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(AppResources.layout.zm_mm_folder_edit, parent, false);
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

    /**
     * Private so that only bind can build an instance, and bind passes a view for each parameter
     * only after every lookup has returned non-null.
     */
    private ZmMmFolderEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull LinearLayout btnPassword, @NonNull Button btnUpdate, @NonNull LinearLayout editFolderMembers, @NonNull EditText edtFolderName, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnPassword = btnPassword;
        this.btnUpdate = btnUpdate;
        this.editFolderMembers = editFolderMembers;
        this.edtFolderName = edtFolderName;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmMmFolderEditBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so it carries the id of whichever view failed. For
        // example, if btnCancel, btnPassword and btnUpdate resolve but editFolderMembers does not,
        // i holds editFolderMembers' id when control falls out of the nested checks.
        int i = AppResources.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnCancel != null) {
            i = AppResources.id.btnPassword;
            LinearLayout btnPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (btnPassword != null) {
                i = AppResources.id.btnUpdate;
                Button btnUpdate = (Button) ViewBindings.findChildViewById(rootView, i);
                if (btnUpdate != null) {
                    i = AppResources.id.editFolderMembers;
                    LinearLayout editFolderMembers = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (editFolderMembers != null) {
                        i = AppResources.id.edtFolderName;
                        EditText edtFolderName = (EditText) ViewBindings.findChildViewById(rootView, i);
                        if (edtFolderName != null) {
                            i = AppResources.id.panelTitleBar;
                            ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, i);
                            if (panelTitleBar != null) {
                                i = AppResources.id.txtTitle;
                                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, i);
                                if (txtTitle != null) {
                                    return new ZmMmFolderEditBinding((LinearLayout) rootView, btnCancel, btnPassword, btnUpdate, editFolderMembers, edtFolderName, panelTitleBar, txtTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns the held integer id into
        // its resource name, so the message names the missing view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
