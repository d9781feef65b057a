/*
 * Inflates or wraps a view tree whose root is a ConstraintLayout and exposes its one required text
 * child as a typed field. Both inflate overloads end in bind, which looks the child up by id and
 * either builds the holder or throws an exception naming the id it could not find, so a holder
 * never exists with a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTestPagerBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ZMCommonTextView txtMsg;

@NonNull
public static ZmTestPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ZmTestPagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // parameters without adding it; attaching is done on the next step, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_test_pager, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

private ZmTestPagerBinding(@NonNull ConstraintLayout rootView,
        @NonNull ZMCommonTextView txtMsg) {
    this.rootView = rootView;
    this.txtMsg = txtMsg;
}

@NonNull
public static ZmTestPagerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, where id
    // still holds the id that was not found.
    missingId: {
        id = AppResources.ViewIds.txtMsg;
        ZMCommonTextView txtMsg = ViewBindings.findChildViewById(rootView, id);
        if (txtMsg == null) {
            break missingId;
        }

        return new ZmTestPagerBinding((ConstraintLayout) rootView, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
