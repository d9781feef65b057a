/*
 * Binds the zm_resetpwd layout to final fields. The layout is a LinearLayout tree holding two
 * buttons, three EditText fields, a title bar panel and three TextViews. inflate builds the tree
 * from the layout resource and passes the root to bind. bind resolves the nine views one after
 * another in a fixed order and either returns a fully populated binding or throws on the first id
 * it cannot find. The private constructor only stores what bind found, so no binding exists with a
 * missing view.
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

import us.zoom.videomeetings.AppResources;

public final class ZmResetpwdBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout to meet the
     * ViewBinding contract.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final Button btnBack;

    @NonNull public final Button btnOK;

    @NonNull public final EditText edtEmail;

    @NonNull public final EditText edtPassword;

    @NonNull public final EditText edtVerifyPassword;

    @NonNull public final LinearLayout panelTitleBar;

    @NonNull public final TextView txtError;

    @NonNull public final TextView txtMessage;

    @NonNull public final TextView txtTitle;

    @NonNull
    public static ZmResetpwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmResetpwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the root pick up layout params
        // from that parent but still be the view returned. Attaching is done separately below.
        View root = inflater.inflate(AppResources.layout.zm_resetpwd, parent, false);
        if (attachToParent) {
            // Runs only when asked to; a null parent combined with attachToParent true throws
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmResetpwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnOK, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
            @NonNull EditText edtVerifyPassword, @NonNull LinearLayout panelTitleBar,
            @NonNull TextView txtError, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnOK = btnOK;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
        this.edtVerifyPassword = edtVerifyPassword;
        this.panelTitleBar = panelTitleBar;
        this.txtError = txtError;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmResetpwdBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // The nine lookups run in declaration order, from btnBack to txtTitle, and each one
        // overwrites id before searching. For example, if edtPassword is absent, id was last set
        // to edtPassword and the break skips the remaining four lookups. The message then names
        // edtPassword, even if later views are also absent.
        missingId: {
            id = AppResources.ViewIds.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnOK;
            Button btnOK = ViewBindings.findChildViewById(rootView, id);
            if (btnOK == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtEmail;
            EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
            if (edtEmail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtPassword;
            EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtPassword == null) {
                break missingId;
            }

            id = AppResources.ViewIds.edtVerifyPassword;
            EditText edtVerifyPassword = ViewBindings.findChildViewById(rootView, id);
            if (edtVerifyPassword == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelTitleBar;
            LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (panelTitleBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtError;
            TextView txtError = ViewBindings.findChildViewById(rootView, id);
            if (txtError == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only after every lookup has succeeded; the cast requires the inflated root
            // to be a LinearLayout.
            return new ZmResetpwdBinding((LinearLayout) rootView, btnBack, btnOK, edtEmail,
                    edtPassword, edtVerifyPassword, panelTitleBar, txtError, txtMessage, txtTitle);
        }
        // The thrown error carries the resource name of id rather than its raw integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
