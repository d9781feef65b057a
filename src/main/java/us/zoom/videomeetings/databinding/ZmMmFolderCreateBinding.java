/*
 * Binds the views of the folder-creation layout to typed fields, so callers do not have to look
 * them up one by one. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up six required children by id in a fixed order and stops at the first one that is
 * absent. Only bind calls the private constructor, so every public field of a returned instance is
 * non-null.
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

public final class ZmMmFolderCreateBinding implements ViewBinding {
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final LinearLayout btnPassword;
    @NonNull
    public final EditText edtFolderName;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    /**
     * Private and reached only through getRoot. It is typed LinearLayout because bind casts the
     * root to that type, so a root of any other type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    @NonNull
    public static ZmMmFolderCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the layout is inflated without parent
        // layout parameters, and the caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmFolderCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned value as
        // the layout's own root rather than the parent. When attachToParent is true the parent
        // must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(AppResources.layout.zm_mm_folder_create, parent, false);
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

    private ZmMmFolderCreateBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull LinearLayout btnPassword, @NonNull EditText edtFolderName, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.btnPassword = btnPassword;
        this.edtFolderName = edtFolderName;
        this.panelTitleBar = panelTitleBar;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmMmFolderCreateBinding bind(@NonNull View rootView) {
        // i always holds the id being searched for, so the exception at the end names the first
        // missing view. For example, if btnCancel is found but btnNext is not, i still holds
        // btnNext's id when the nested checks fall through.
        int i = AppResources.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnCancel != null) {
            i = AppResources.id.btnNext;
            Button btnNext = (Button) ViewBindings.findChildViewById(rootView, i);
            if (btnNext != null) {
                i = AppResources.id.btnPassword;
                LinearLayout btnPassword = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (btnPassword != null) {
                    i = AppResources.id.edtFolderName;
                    EditText edtFolderName = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (edtFolderName != null) {
                        i = AppResources.id.panelTitleBar;
                        ZMIOSStyleTitlebarLayout panelTitleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(rootView, i);
                        if (panelTitleBar != null) {
                            i = AppResources.id.txtTitle;
                            ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(rootView, i);
                            if (txtTitle != null) {
                                return new ZmMmFolderCreateBinding((LinearLayout) rootView, btnCancel, btnNext, btnPassword, edtFolderName, panelTitleBar, txtTitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
