/*
 * Wraps one inflated layout whose root is a LinearLayout and which must contain an EditText with
 * id edtShareCode. Either inflate overload inflates the layout and hands the view to bind. bind
 * looks the EditText up once and stores both views in final fields, so callers read edtShareCode
 * directly instead of searching the hierarchy again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmPbxSetSharingCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtShareCode;

    @NonNull
    public static ZmPbxSetSharingCodeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmPbxSetSharingCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_pbx_set_sharing_code, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmPbxSetSharingCodeBinding bind(@NonNull View rootView) {
        int id = ViewIds.edtShareCode;
        // The lookup searches the root's descendants, not the root itself. If none has this id,
        // the NullPointerException carries the full resource name, and a root that is not a
        // LinearLayout fails the cast with ClassCastException.
        EditText edtShareCode = ViewBindings.findChildViewById(rootView, id);
        if (edtShareCode != null) {
            return new ZmPbxSetSharingCodeBinding((LinearLayout) rootView, edtShareCode);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmPbxSetSharingCodeBinding(@NonNull LinearLayout rootView, @NonNull EditText edtShareCode) {
        this.rootView = rootView;
        this.edtShareCode = edtShareCode;
    }
}
