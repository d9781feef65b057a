/*
 * Wraps the zm_dialog_privacy_declare layout as typed fields: a LinearLayout root holding agree
 * and disagree buttons and a PooledWebviewParent container. inflate builds the tree and bind looks
 * up the three children in a fixed order. It returns an instance only when all three are found;
 * otherwise it throws NullPointerException naming the first ID that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.hybrid.safeweb.core.PooledWebviewParent;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogPrivacyDeclareBinding implements ViewBinding {
    @NonNull
    public final Button btnAgree;
    @NonNull
    public final Button btnDisagree;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PooledWebviewParent webiewPage;

    @NonNull
    public static ZmDialogPrivacyDeclareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmDialogPrivacyDeclareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_dialog_privacy_declare, parent, false);
        // addView is called on parent directly, so attachToParent true with a null parent throws
        // NullPointerException.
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

    private ZmDialogPrivacyDeclareBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnDisagree, @NonNull PooledWebviewParent webiewPage) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.webiewPage = webiewPage;
    }

    @NonNull
    public static ZmDialogPrivacyDeclareBinding bind(@NonNull View rootView) {
        // Lookups run btnAgree, btnDisagree, webiewPage; i tracks the current one so the error can
        // name it. If btnDisagree is absent, the message names btnDisagree and webiewPage is not
        // searched.
        int i = AppResources.ViewIds.btnAgree;
        Button btnAgree = (Button) ViewBindings.findChildViewById(rootView, i);
        if (btnAgree != null) {
            i = AppResources.ViewIds.btnDisagree;
            Button btnDisagree = (Button) ViewBindings.findChildViewById(rootView, i);
            if (btnDisagree != null) {
                i = AppResources.ViewIds.webiewPage;
                // The cast requires the view under this ID to be a PooledWebviewParent; any other
                // class raises ClassCastException.
                PooledWebviewParent webiewPage = (PooledWebviewParent) ViewBindings.findChildViewById(rootView, i);
                if (webiewPage != null) {
                    return new ZmDialogPrivacyDeclareBinding((LinearLayout) rootView, btnAgree, btnDisagree, webiewPage);
                }
            }
        }
        // Reached only after a null lookup, with i still set to the ID that failed.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
