/*
 * Binds the add-greeting item layout to typed fields: a LinearLayout root holding a title text, a
 * greeting-type settings category, a disconnect-greeting option row and that row's content text.
 * Both inflate overloads create the layout and hand its root to bind. bind looks up the four
 * children by id in a fixed order and builds the holder only when all are found; otherwise it
 * throws with the first missing id.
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

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingAddGreetingItemBinding implements ViewBinding {
    /**
     * Value returned by getRoot; bind casts whatever view it receives to LinearLayout, so the
     * layout's root must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMPrismTextView addGreetingTitle;
    @NonNull
    public final ZMSettingsCategory catAddGreetTypeGroup;
    @NonNull
    public final LinearLayout optionDisconnectGreetingChooseItem;
    @NonNull
    public final ZMPrismTextView txtDisconnectGreetingContent;

    @NonNull
    public static ZmFragmentPbxSettingAddGreetingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmFragmentPbxSettingAddGreetingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent, while a given parent still supplies layout params; when attachToParent is
        // true, parent must be non-null because it is dereferenced below.
        View root = inflater.inflate(
                AppResources.layout.zm_fragment_pbx_setting_add_greeting_item,
                parent,
                false
        );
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

    private ZmFragmentPbxSettingAddGreetingItemBinding(@NonNull LinearLayout rootView,
            @NonNull ZMPrismTextView addGreetingTitle,
            @NonNull ZMSettingsCategory catAddGreetTypeGroup,
            @NonNull LinearLayout optionDisconnectGreetingChooseItem,
            @NonNull ZMPrismTextView txtDisconnectGreetingContent) {
        this.rootView = rootView;
        this.addGreetingTitle = addGreetingTitle;
        this.catAddGreetTypeGroup = catAddGreetTypeGroup;
        this.optionDisconnectGreetingChooseItem = optionDisconnectGreetingChooseItem;
        this.txtDisconnectGreetingContent = txtDisconnectGreetingContent;
    }

    @NonNull
    public static ZmFragmentPbxSettingAddGreetingItemBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = AppResources.ViewIds.addGreetingTitle;
            ZMPrismTextView addGreetingTitle = ViewBindings.findChildViewById(rootView, id);
            if (addGreetingTitle == null) {
                break missingId;
            }

            id = AppResources.ViewIds.catAddGreetTypeGroup;
            ZMSettingsCategory catAddGreetTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (catAddGreetTypeGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDisconnectGreetingChooseItem;
            LinearLayout optionDisconnectGreetingChooseItem = ViewBindings.findChildViewById(rootView, id);
            if (optionDisconnectGreetingChooseItem == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDisconnectGreetingContent;
            ZMPrismTextView txtDisconnectGreetingContent = ViewBindings.findChildViewById(rootView, id);
            if (txtDisconnectGreetingContent == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ZmFragmentPbxSettingAddGreetingItemBinding((LinearLayout) rootView, addGreetingTitle,
                    catAddGreetTypeGroup, optionDisconnectGreetingChooseItem, txtDisconnectGreetingContent);
        }
        // Example: if catAddGreetTypeGroup is absent, id still holds that id, the last two lookups
        // never run, and getResourceName turns it into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
