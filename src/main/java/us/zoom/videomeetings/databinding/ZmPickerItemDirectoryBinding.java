/*
 * Binds the directory list item layout, rooted at a LinearLayout, to three typed child views.
 * inflate builds the view tree from the layout resource and hands it to bind, which checks that
 * every child exists before constructing the instance and throws, naming the first missing id,
 * when one does not.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * The three public fields are final and non-null, because bind constructs an instance only once
 * all three lookups succeed.
 */
@SuppressWarnings("all")
public final class ZmPickerItemDirectoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivDirCover;

    @NonNull
    public final TextView tvDirCount;

    @NonNull
    public final TextView tvDirName;

    /**
     * Inflates with no parent and leaves the root detached.
     */
    @NonNull
    public static ZmPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to create layout params here; attaching is left to the check that
        // follows.
        final View root = inflater.inflate(AppResources.layout.zm_picker_item_directory, parent, false);
        // With attachToParent true a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after attaching, a failing lookup leaves the root inside parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmPickerItemDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirCover,
            @NonNull TextView tvDirCount, @NonNull TextView tvDirName) {
        super();
        this.rootView = rootView;
        this.ivDirCover = ivDirCover;
        this.tvDirCount = tvDirCount;
        this.tvDirName = tvDirName;
    }

    @NonNull
    public static ZmPickerItemDirectoryBinding bind(@NonNull View rootView) {
        // id records which lookup is under way; if tv_dir_count is missing, for example, id holds
        // that id and tv_dir_name is never searched for.
        int id = AppResources.ViewIds.iv_dir_cover;
        final ImageView ivDirCover = ViewBindings.findChildViewById(rootView, id);
        if (ivDirCover != null) {
            id = AppResources.ViewIds.tv_dir_count;
            final TextView tvDirCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDirCount != null) {
                id = AppResources.ViewIds.tv_dir_name;
                final TextView tvDirName = ViewBindings.findChildViewById(rootView, id);
                if (tvDirName != null) {
                    // The cast requires the layout root to be a LinearLayout.
                    return new ZmPickerItemDirectoryBinding((LinearLayout)rootView, ivDirCover, tvDirCount, tvDirName);
                }
            }
        }
        // The failing id becomes a resource name in the message of the NullPointerException thrown
        // in place of a null result.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
