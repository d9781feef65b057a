/*
 * Binds the zm_polling_message_tip layout, a LinearLayout root holding one required
 * ZMCommonTextView, txtMessage. inflate builds the layout and passes the root to bind, which
 * checks that single child and builds the binding.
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
import us.zoom.videomeetings.AppResources;

public final class ZmPollingMessageTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMCommonTextView txtMessage;

    private ZmPollingMessageTipBinding(@NonNull LinearLayout rootView,
            @NonNull ZMCommonTextView txtMessage) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPollingMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPollingMessageTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root itself is returned and added to parent only
        // explicitly; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(AppResources.layout.zm_polling_message_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPollingMessageTipBinding bind(@NonNull View rootView) {
        // With one child there is no labeled block: a failed lookup goes straight to the throw,
        // whose message names txtMessage's ID through getResourceName.
        int id = AppResources.ViewIds.txtMessage;
        ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
        if (txtMessage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException
        // is thrown here.
        return new ZmPollingMessageTipBinding((LinearLayout) rootView, txtMessage);
    }
}
