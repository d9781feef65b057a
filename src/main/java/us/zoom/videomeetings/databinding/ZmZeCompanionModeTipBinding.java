/*
 * Binds a card-rooted tip layout that holds an icon and a message text. Callers either inflate a
 * fresh copy, optionally adding it to a parent, or call bind on an already inflated card. Both
 * paths end in bind, which resolves the two children and wraps them with the root, so getRoot
 * returns the card.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZeCompanionModeTipBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final AppCompatImageView zmZeCompanionModeIcon;
    @NonNull
    public final TextView zmZeCompanionModeMessage;

    @NonNull
    public static ZmZeCompanionModeTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the new card stays detached for the caller to place.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmZeCompanionModeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build layout params suited
        // to that parent; the view is added only through addView when asked. Passing true for
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(AppResources.layout.zm_ze_companion_mode_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    private ZmZeCompanionModeTipBinding(@NonNull CardView rootView, @NonNull AppCompatImageView zmZeCompanionModeIcon, @NonNull TextView zmZeCompanionModeMessage) {
        this.rootView = rootView;
        this.zmZeCompanionModeIcon = zmZeCompanionModeIcon;
        this.zmZeCompanionModeMessage = zmZeCompanionModeMessage;
    }

    @NonNull
    public static ZmZeCompanionModeTipBinding bind(@NonNull View rootView) {
        // The icon is resolved first, then the message. id tracks the last attempted lookup, so
        // the thrown message names whichever child was missing first.
        int id = AppResources.ViewIds.zm_ze_companion_mode_icon;
        AppCompatImageView zmZeCompanionModeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (zmZeCompanionModeIcon != null) {
            id = AppResources.ViewIds.zm_ze_companion_mode_message;
            TextView zmZeCompanionModeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (zmZeCompanionModeMessage != null) {
                // The root is cast to CardView only after both children are found, so a non-card
                // root that has both children fails here with a ClassCastException.
                return new ZmZeCompanionModeTipBinding((CardView) rootView, zmZeCompanionModeIcon, zmZeCompanionModeMessage);
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
