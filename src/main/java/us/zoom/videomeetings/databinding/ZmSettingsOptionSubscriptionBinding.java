/*
 * Binds the subscription option layout, exposing a button, a text view and the row that contains
 * them. Both inflate methods end in bind, which looks up the button and then the text, and throws
 * naming the first one it could not find. optionSubscription is the root itself rather than a
 * child found by id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsOptionSubscriptionBinding implements ViewBinding {
    @NonNull
    public final Button btnSubscription;
    /**
     * Shares its object with rootView; bind passes the same cast root for both fields.
     */
    @NonNull
    public final LinearLayout optionSubscription;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtSubscription;

    @NonNull
    public static ZmSettingsOptionSubscriptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingsOptionSubscriptionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_settings_option_subscription, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmSettingsOptionSubscriptionBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView zMCommonTextView) {
        this.rootView = linearLayout;
        this.btnSubscription = button;
        this.optionSubscription = linearLayout2;
        this.txtSubscription = zMCommonTextView;
    }

    @NonNull
    public static ZmSettingsOptionSubscriptionBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.btnSubscription;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            // The root is cast only after the button is found. A missing button is therefore
            // reported by the exception below even if the root is not a LinearLayout.
            LinearLayout linearLayout = (LinearLayout) view;
            id = AppResources.ViewIds.txtSubscription;
            ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
            if (zMCommonTextView != null) {
                // linearLayout fills both rootView and optionSubscription.
                return new ZmSettingsOptionSubscriptionBinding(linearLayout, button, linearLayout, zMCommonTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
