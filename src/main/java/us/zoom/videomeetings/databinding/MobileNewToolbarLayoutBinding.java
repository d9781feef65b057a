/*
 * Wraps a layout whose LinearLayout root must contain a ComposeView under the id
 * composeToolbarView. inflate builds the layout, optionally adds it to a parent, then passes the
 * root to bind. bind looks up the ComposeView and throws a NullPointerException naming the
 * resource if it is absent. The root must be a LinearLayout, since bind casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class MobileNewToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final ComposeView composeToolbarView;

    @NonNull
    private final LinearLayout rootView;

    private MobileNewToolbarLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull ComposeView composeToolbarView) {
        this.rootView = rootView;
        this.composeToolbarView = composeToolbarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileNewToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileNewToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the inflated root rather than the parent, while
        // the parent still supplies layout params. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(AppResources.layout.mobile_new_toolbar_layout, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileNewToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.composeToolbarView;
            ComposeView composeToolbarView = ViewBindings.findChildViewById(rootView, id);
            if(composeToolbarView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new MobileNewToolbarLayoutBinding((LinearLayout) rootView, composeToolbarView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
