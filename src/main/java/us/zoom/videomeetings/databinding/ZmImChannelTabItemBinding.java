/*
 * Binds a tab item layout whose root is a LinearLayout. Unlike the other fields, tabContainer is
 * not looked up: it is the root itself, so tabContainer and rootView refer to the same object.
 * bind resolves the three child ids in order and throws, naming the first missing one, if any
 * lookup fails.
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

public final class ZmImChannelTabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final ImageView tabIcon;

    @NonNull
    public final TextView tabName;

    @NonNull
    public final TextView tvUrl;

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    @NonNull
    public static ZmImChannelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent for addView. bind runs after attachment.
     */
    @NonNull
    public static ZmImChannelTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_im_channel_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmImChannelTabItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout tabContainer, @NonNull ImageView tabIcon,
            @NonNull TextView tabName, @NonNull TextView tvUrl) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabIcon = tabIcon;
        this.tabName = tabName;
        this.tvUrl = tvUrl;
    }

    /**
     * For example, if the tabName lookup returns null, the block is left with id holding the
     * tabName id, and tvUrl is never looked up.
     */
    @NonNull
    public static ZmImChannelTabItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The root doubles as tabContainer. findChildViewById only searches descendants, so it
            // could not find the root by its own id. Because this cast comes first, a root that is
            // not a LinearLayout throws ClassCastException before any lookup.
            LinearLayout tabContainer = (LinearLayout) rootView;
            id = AppResources.ViewIds.tabIcon;
            ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tabName;
            TextView tabName = ViewBindings.findChildViewById(rootView, id);
            if (tabName == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tv_url;
            TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
            if (tvUrl == null) {
                break missingId;
            }

            // tabContainer and the cast root are the same view, so getRoot and tabContainer return
            // one object.
            return new ZmImChannelTabItemBinding((LinearLayout) rootView, tabContainer, tabIcon,
                    tabName, tvUrl);
        }
        // Resolves the failing id to its resource name for the message. An id unknown to the
        // resources makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
