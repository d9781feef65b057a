/*
 * Gives typed access to the views of the zm_plist_item_local_time layout: a time-zone image and a
 * local-time text inside a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * looks up each required child by ID and either wraps them in a new instance or throws, naming the
 * first one not found. The root also serves as llLocalTime, so getRoot and llLocalTime return one
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPlistItemLocalTimeBinding implements ViewBinding {
    /**
     * Root of the tree; the same object as llLocalTime.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code imgTimeZone}.
     */
    @NonNull
    public final ImageView imgTimeZone;

    /**
     * A reference to field {@code llLocalTime}.
     */
    @NonNull
    public final LinearLayout llLocalTime;

    /**
     * A reference to field {@code txtLocalTime}.
     */
    @NonNull
    public final ZMCommonTextView txtLocalTime;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistItemLocalTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPlistItemLocalTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params to the inflated root;
        // when asked, the addView call below does the attaching.
        View view = inflater.inflate(AppResources.layout.zm_plist_item_local_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPlistItemLocalTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTimeZone,
            @NonNull LinearLayout llLocalTime, @NonNull ZMCommonTextView txtLocalTime) {
        this.rootView = rootView;
        this.imgTimeZone = imgTimeZone;
        this.llLocalTime = llLocalTime;
        this.txtLocalTime = txtLocalTime;
    }

    @NonNull
    public static ZmPlistItemLocalTimeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the ID that was not found. Finding
        // both children returns from inside, so the throw runs only on failure.
        missingId: {
            id = AppResources.ViewIds.imgTimeZone;
            ImageView imgTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (imgTimeZone == null) {
                break missingId;
            }

            // The root layout itself is the llLocalTime view
            LinearLayout llLocalTime = (LinearLayout) rootView;

            id = AppResources.ViewIds.txtLocalTime;
            ZMCommonTextView txtLocalTime = ViewBindings.findChildViewById(rootView, id);
            if (txtLocalTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
            // since both the root and llLocalTime are that view.
            return new ZmPlistItemLocalTimeBinding((LinearLayout) rootView, imgTimeZone,
                    llLocalTime, txtLocalTime);
        }
        // Turns the numeric ID into its resource name so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
