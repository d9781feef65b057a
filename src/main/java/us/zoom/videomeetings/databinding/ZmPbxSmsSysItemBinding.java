/*
 * Binds a LinearLayout-rooted item with a single required emoji-capable text view. inflate builds
 * the tree, and bind finds the text view below the root and throws if it is absent. Only after
 * that is the binding constructed.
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

import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxSmsSysItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZMSimpleEmojiTextView txtMessage;

    private ZmPbxSmsSysItemBinding(@NonNull LinearLayout rootView, @NonNull ZMSimpleEmojiTextView txtMessage) {
        this.rootView = rootView;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind gets the item root; a null parent with
        // attachToParent true fails on addView.
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_sys_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsSysItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        missingId: {
            id = us.zoom.videomeetings.R.id.txtMessage;
            ZMSimpleEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtMessage == null) {
                break missingId;
            }

            // The root cast happens only after the child is found, so a missing txtMessage gives a
            // NullPointerException even when the root type is also wrong.
            return new ZmPbxSmsSysItemBinding((LinearLayout) rootView, txtMessage);
        }
        // This local String shares the label's name without conflict, because Java keeps labels
        // and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
