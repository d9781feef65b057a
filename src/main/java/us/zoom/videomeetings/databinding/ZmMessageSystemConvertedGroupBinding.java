/*
 * Binds a system message for a converted group: a ConstraintLayout root with two buttons and two
 * text views, used through the androidx ViewBinding contract. Callers either inflate the layout,
 * optionally attaching it to a parent, or bind an existing view. bind checks four IDs in order and
 * throws on the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMessageSystemConvertedGroupBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root to that type. Any other root type is
     * rejected at the cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton addDescriptionButton;

    @NonNull
    public final ZMPrismTextView informationTextView;

    @NonNull
    public final CommonEmojiTextView messageTextView;

    @NonNull
    public final ZMPrismButton settingButton;

    private ZmMessageSystemConvertedGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismButton addDescriptionButton,
            @NonNull ZMPrismTextView informationTextView,
            @NonNull CommonEmojiTextView messageTextView, @NonNull ZMPrismButton settingButton) {
        this.rootView = rootView;
        this.addDescriptionButton = addDescriptionButton;
        this.informationTextView = informationTextView;
        this.messageTextView = messageTextView;
        this.settingButton = settingButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessageSystemConvertedGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container. The
        // caller adds it wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageSystemConvertedGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so the decision rests on attachToParent below. Giving
        // parent still lets it supply layout params, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.layout.zm_message_system_converted_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's descendants for the four IDs. For example, a view holding both buttons
     * but no information_text_view fails on the second step with a message naming that ID.
     */
    @NonNull
    public static ZmMessageSystemConvertedGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Each lookup first stores its ID in id, so breaking out of the block leaves the failing
        // ID for the message that follows.
        missingId: {
            id = AppResources.ViewIds.add_description_button;
            ZMPrismButton addDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (addDescriptionButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.information_text_view;
            ZMPrismTextView informationTextView = ViewBindings.findChildViewById(rootView, id);
            if (informationTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.message_text_view;
            CommonEmojiTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
            if (messageTextView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.setting_button;
            ZMPrismButton settingButton = ViewBindings.findChildViewById(rootView, id);
            if (settingButton == null) {
                break missingId;
            }

            // The cast happens only after all four lookups succeed. A missing view is therefore
            // reported by ID even when the root has the wrong type.
            return new ZmMessageSystemConvertedGroupBinding((ConstraintLayout) rootView,
                    addDescriptionButton, informationTextView, messageTextView, settingButton);
        }
        // Turns the stored ID into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
