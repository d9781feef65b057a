/*
 * Binds the password-change layout: a top bar, old, new and confirm password fields, a message
 * text and a save button. Both inflate paths end in bind, which resolves six required children in
 * a fixed order. It builds an instance only when all six are present, and every field is final.
 * The first absent child stops the search, and its ID is turned into a resource name for the
 * thrown exception. Callers read the public fields directly; the root is reachable only through
 * getRoot.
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

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmPasswordEditBinding implements ViewBinding {
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText edtConfirmPwd;
    @NonNull
    public final EditText edtNewPwd;
    @NonNull
    public final EditText edtOldPwd;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismDefaultTopBar topBar;
    @NonNull
    public final TextView txtMessage;

    @NonNull
    public static ZmPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent, so the result is detached and lacks parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPasswordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attaching is a separate step and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_password_edit, parent, false);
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

    private ZmPasswordEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave, @NonNull EditText edtConfirmPwd, @NonNull EditText edtNewPwd, @NonNull EditText edtOldPwd, @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.edtConfirmPwd = edtConfirmPwd;
        this.edtNewPwd = edtNewPwd;
        this.edtOldPwd = edtOldPwd;
        this.topBar = topBar;
        this.txtMessage = txtMessage;
    }

    @NonNull
    public static ZmPasswordEditBinding bind(@NonNull View rootView) {
        // Lookups follow the alphabetical order of the field names, which matches the
        // constructor's parameter order. This order decides which ID the error reports when
        // several views are missing. For example, if both edtNewPwd and txtMessage are absent, the
        // message names edtNewPwd because the chain stops there.
        int viewId = AppResources.ViewIds.btnSave;
        Button button = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (button != null) {
            int confirmPwdId = AppResources.ViewIds.edtConfirmPwd;
            EditText confirmPwd = (EditText) ViewBindings.findChildViewById(rootView, confirmPwdId);
            if (confirmPwd != null) {
                int newPwdId = AppResources.ViewIds.edtNewPwd;
                EditText newPwd = (EditText) ViewBindings.findChildViewById(rootView, newPwdId);
                if (newPwd != null) {
                    int oldPwdId = AppResources.ViewIds.edtOldPwd;
                    EditText oldPwd = (EditText) ViewBindings.findChildViewById(rootView, oldPwdId);
                    if (oldPwd != null) {
                        int topBarId = AppResources.ViewIds.topBar;
                        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, topBarId);
                        if (topBar != null) {
                            int messageId = AppResources.ViewIds.txtMessage;
                            TextView message = (TextView) ViewBindings.findChildViewById(rootView, messageId);
                            if (message != null) {
                                // The LinearLayout cast runs only after all six lookups, so a root
                                // of the wrong type with every child present throws
                                // ClassCastException.
                                return new ZmPasswordEditBinding((LinearLayout) rootView, button, confirmPwd, newPwd, oldPwd, topBar, message);
                            }
                            // Each else branch records the ID whose lookup returned null so the
                            // shared throw below can name it.
                            viewId = messageId;
                        } else {
                            viewId = topBarId;
                        }
                    } else {
                        viewId = oldPwdId;
                    }
                } else {
                    viewId = newPwdId;
                }
            } else {
                viewId = confirmPwdId;
            }
        }
        // This point is reached only when a lookup returned null, and the qualified name is
        // appended to a fixed prefix.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
