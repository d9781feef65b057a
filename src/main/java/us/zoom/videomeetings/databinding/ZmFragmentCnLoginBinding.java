/*
 * Wraps the inflated cn login layout, exposing its LinearLayout root and four ZMLinearLayoutButton
 * children as final fields. Callers use either inflate overload or pass an existing view to bind;
 * both routes construct through bind. bind resolves the four buttons in a fixed order and throws a
 * NullPointerException naming the first ID not found, so a constructed binding always holds all
 * four buttons.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMLinearLayoutButton;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding class for the layout `zm_fragment_cn_login`.
 */
public final class ZmFragmentCnLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMLinearLayoutButton linkAliPayLogin;
    @NonNull
    public final ZMLinearLayoutButton linkQQLogin;
    @NonNull
    public final ZMLinearLayoutButton linkSSOLogin;
    @NonNull
    public final ZMLinearLayoutButton linkWeChatLogin;

    @NonNull
    public static ZmFragmentCnLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentCnLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; the root is added below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_fragment_cn_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmFragmentCnLoginBinding bind(@NonNull View root) {
        int id;
        // Lookup order decides which ID is reported when several are absent: the first missing one
        // in declaration order wins, since each failure breaks out immediately.
        missingId:
        {
            id = AppResources.ViewIds.linkAliPayLogin;
            ZMLinearLayoutButton linkAliPayLogin = ViewBindings.findChildViewById(root, id);
            if (linkAliPayLogin == null) {
                break missingId;
            }
            id = AppResources.ViewIds.linkQQLogin;
            ZMLinearLayoutButton linkQQLogin = ViewBindings.findChildViewById(root, id);
            if (linkQQLogin == null) {
                break missingId;
            }
            id = AppResources.ViewIds.linkSSOLogin;
            ZMLinearLayoutButton linkSSOLogin = ViewBindings.findChildViewById(root, id);
            if (linkSSOLogin == null) {
                break missingId;
            }
            id = AppResources.ViewIds.linkWeChatLogin;
            ZMLinearLayoutButton linkWeChatLogin = ViewBindings.findChildViewById(root, id);
            if (linkWeChatLogin == null) {
                break missingId;
            }

            // All four buttons were found; the root must be a LinearLayout or this cast throws
            // ClassCastException.
            return new ZmFragmentCnLoginBinding((LinearLayout) root, linkAliPayLogin, linkQQLogin, linkSSOLogin,
                    linkWeChatLogin);
        }
        // id is the identifier of the failed lookup, resolved to its resource name for the
        // exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ZmFragmentCnLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ZMLinearLayoutButton linkAliPayLogin, @NonNull ZMLinearLayoutButton linkQQLogin,
            @NonNull ZMLinearLayoutButton linkSSOLogin, @NonNull ZMLinearLayoutButton linkWeChatLogin) {
        this.rootView = rootView;
        this.linkAliPayLogin = linkAliPayLogin;
        this.linkQQLogin = linkQQLogin;
        this.linkSSOLogin = linkSSOLogin;
        this.linkWeChatLogin = linkWeChatLogin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
