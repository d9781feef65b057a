/*
 * Binds a layout whose root is a ZmSubscriptionLayout to a Button and a ZMPrismTextView inside it,
 * and exposes the root a second time as the subscriptionLayout field. inflate builds the tree and
 * passes it to bind. bind checks the button, casts the root, then checks the text view, and throws
 * a NullPointerException naming any missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.ZmSubscriptionLayout;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * View binding for the {@code zm_my_profile_v2_subscription_view} layout.
 *
 * @see AppResources.layout#zm_my_profile_v2_subscription_view
 */
public final class ZmMyProfileV2SubscriptionViewBinding implements ViewBinding {
    @NonNull
    private final ZmSubscriptionLayout rootView;

    @NonNull
    public final Button btnSubscription;

    /**
     * Refers to the same object as rootView; both fields hold the root passed to bind.
     */
    @NonNull
    public final ZmSubscriptionLayout subscriptionLayout;

    @NonNull
    public final ZMPrismTextView txtSubscription;

    private ZmMyProfileV2SubscriptionViewBinding(@NonNull ZmSubscriptionLayout rootView,
            @NonNull Button btnSubscription,
            @NonNull ZmSubscriptionLayout subscriptionLayout,
            @NonNull ZMPrismTextView txtSubscription) {
        this.rootView = rootView;
        this.btnSubscription = btnSubscription;
        this.subscriptionLayout = subscriptionLayout;
        this.txtSubscription = txtSubscription;
    }

    @Override
    @NonNull
    public ZmSubscriptionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the inflated root itself, which is what bind
        // must receive; with true it would return the parent instead.
        View root = inflater.inflate(AppResources.layout.zm_my_profile_v2_subscription_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMyProfileV2SubscriptionViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // findChildViewById searches only below rootView and skips the root itself, which is
            // why the root is cast directly rather than looked up by id.
            id = AppResources.ViewIds.btnSubscription;
            Button btnSubscription = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscription == null) {
                break missingId;
            }

            // The root view is itself the subscription layout.
            ZmSubscriptionLayout subscriptionLayout = (ZmSubscriptionLayout) rootView;

            // If the root is not a ZmSubscriptionLayout, the cast just above throws
            // ClassCastException before this text view is looked up.
            id = AppResources.ViewIds.txtSubscription;
            ZMPrismTextView txtSubscription = ViewBindings.findChildViewById(rootView, id);
            if (txtSubscription == null) {
                break missingId;
            }

            // rootView is cast again for the rootView field, so both references end up as the same
            // ZmSubscriptionLayout.
            return new ZmMyProfileV2SubscriptionViewBinding((ZmSubscriptionLayout) rootView,
                    btnSubscription, subscriptionLayout, txtSubscription);
        }
        // Only the two child lookups can jump here; a bad root type fails with ClassCastException
        // instead of this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
