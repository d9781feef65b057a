/*
 * Binds a title-bar layout whose RelativeLayout root holds an icon, a pull bar inside its
 * container, and a title text view; the root is also exposed as rlSmartSummaryContainer. inflate
 * creates the tree, and bind resolves the three children in a fixed order. bind throws on the
 * first child that is absent, before the private constructor runs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZmPbxSmsSummaryTitlebarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView pullBar;

    @NonNull
    public final LinearLayoutCompat pullBarContainer;

    /**
     * The same instance as rootView; bind assigns the cast root here rather than finding a child.
     */
    @NonNull
    public final RelativeLayout rlSmartSummaryContainer;

    @NonNull
    public final AppCompatTextView tvSummaryTitle;

    private ZmPbxSmsSummaryTitlebarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView pullBar, @NonNull LinearLayoutCompat pullBarContainer, @NonNull RelativeLayout rlSmartSummaryContainer, @NonNull AppCompatTextView tvSummaryTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.pullBar = pullBar;
        this.pullBarContainer = pullBarContainer;
        this.rlSmartSummaryContainer = rlSmartSummaryContainer;
        this.tvSummaryTitle = tvSummaryTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root and not the parent.
        // Attaching happens next and needs a non-null parent.
        View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_pbx_sms_summary_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPbxSmsSummaryTitlebarBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Lookups run in the order iv_icon, pullBar, pull_bar_container, tvSummaryTitle, and id is
        // reassigned before each so it names the view that failed. If only tvSummaryTitle is
        // absent, the root cast has already run, so a wrong root type shows up as
        // ClassCastException rather than this exception.
        missingId: {
            id = us.zoom.videomeetings.R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.pullBar;
            ImageView pullBar = ViewBindings.findChildViewById(rootView, id);
            if (pullBar == null) {
                break missingId;
            }

            id = us.zoom.videomeetings.R.id.pull_bar_container;
            LinearLayoutCompat pullBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (pullBarContainer == null) {
                break missingId;
            }

            RelativeLayout rlSmartSummaryContainer = (RelativeLayout) rootView;

            id = us.zoom.videomeetings.R.id.tvSummaryTitle;
            AppCompatTextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSummaryTitle == null) {
                break missingId;
            }

            // Casts the root a second time; it has already passed the same cast above.
            return new ZmPbxSmsSummaryTitlebarBinding((RelativeLayout) rootView, ivIcon,
                    pullBar, pullBarContainer, rlSmartSummaryContainer,
                    tvSummaryTitle);
        }
        // Converts the ID held at the break into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
