/*
 * Binds the zm_snackbar_toast layout, a LinearLayout root holding one text view that is found
 * under the platform's android.R.id.message ID rather than an app-defined one.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/** Binding for a View, implementing the {@link ViewBinding} contract. */
public final class ZmSnackbarToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView message;

    private ZmSnackbarToastBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmSnackbarToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent supply only layout params; attaching is done separately
        // by addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.zm_snackbar_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmSnackbarToastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = android.R.id.message;
            ZMCommonTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type would
            // throw ClassCastException.
            return new ZmSnackbarToastBinding((LinearLayout) rootView, message);
        }
        // id still holds the lookup that failed, which here can only be android.R.id.message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
