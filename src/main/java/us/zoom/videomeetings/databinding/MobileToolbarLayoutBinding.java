/*
 * Wraps a layout whose LinearLayout root must contain a ZmRecycleMobileMeetingBottomControlLayout
 * under the id mobileToolbarLayout. Either inflate overload builds the layout, adds it to a parent
 * only when asked, and hands the root to bind. bind returns the binding or throws a
 * NullPointerException naming the missing id. The root must be a LinearLayout because bind casts
 * it.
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

import com.belrozo.videobox.conference.ui.view.bottomui.ZmRecycleMobileMeetingBottomControlLayout;

import us.zoom.videomeetings.AppResources;

public final class MobileToolbarLayoutBinding implements ViewBinding {
    @NonNull
    public final ZmRecycleMobileMeetingBottomControlLayout mobileToolbarLayout;

    @NonNull
    private final LinearLayout rootView;

    private MobileToolbarLayoutBinding(@NonNull LinearLayout rootView,
                                       @NonNull ZmRecycleMobileMeetingBottomControlLayout mobileToolbarLayout) {
        this.rootView = rootView;
        this.mobileToolbarLayout = mobileToolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MobileToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MobileToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the new root itself, which bind
        // needs, while a non-null parent still shapes its layout params.
        View root = inflater.inflate(AppResources.layout.mobile_toolbar_layout, parent, false);
        // parent must be non-null here, since addView is called on it.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobileToolbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = AppResources.ViewIds.mobileToolbarLayout;
            ZmRecycleMobileMeetingBottomControlLayout mobileToolbarLayout = ViewBindings
                    .findChildViewById(rootView, id);
            if(mobileToolbarLayout == null) {
                break missingId;
            }

            return new MobileToolbarLayoutBinding((LinearLayout) rootView, mobileToolbarLayout);
        }
        // Reached only when the lookup returned null. id still holds the mobileToolbarLayout id,
        // which getResourceName turns into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
