/*
 * Gives typed access to a create-group system message under the androidx ViewBinding contract: a
 * ConstraintLayout root with three buttons, two image buttons and three text views. The inflate
 * overloads either inflate without a parent or inflate against an optional parent, attach only on
 * request, and then pass the new root to bind. bind resolves eight IDs in a fixed order, stops at
 * the first that is not found and throws with its resource name. Only after every lookup succeeds
 * does it cast the root and call the private constructor, so a built instance always has all eight
 * views set.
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
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMessageSystemCreateGroupBinding implements ViewBinding {
    /**
     * Kept as ConstraintLayout because bind casts the root to that type. getRoot then returns it
     * without a further cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton addDescriptionButton;

    @NonNull
    public final ZMPrismButton addMembersButton;

    @NonNull
    public final ZMPrismImageButton addMembersImageButton;

    @NonNull
    public final ZMPrismTextView informationTextView;

    @NonNull
    public final CommonEmojiTextView messageTextView;

    @NonNull
    public final ZMPrismButton settingButton;

    @NonNull
    public final ZMPrismImageButton settingImageButton;

    @NonNull
    public final ZMPrismTextView welcomeTextView;

    /**
     * Private, so bind is the only path to an instance, and every argument has already passed a
     * null check there.
     */
    private ZmMessageSystemCreateGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZMPrismButton addDescriptionButton, @NonNull ZMPrismButton addMembersButton,
            @NonNull ZMPrismImageButton addMembersImageButton,
            @NonNull ZMPrismTextView informationTextView,
            @NonNull CommonEmojiTextView messageTextView, @NonNull ZMPrismButton settingButton,
            @NonNull ZMPrismImageButton settingImageButton,
            @NonNull ZMPrismTextView welcomeTextView) {
        this.rootView = rootView;
        this.addDescriptionButton = addDescriptionButton;
        this.addMembersButton = addMembersButton;
        this.addMembersImageButton = addMembersImageButton;
        this.informationTextView = informationTextView;
        this.messageTextView = messageTextView;
        this.settingButton = settingButton;
        this.settingImageButton = settingImageButton;
        this.welcomeTextView = welcomeTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMessageSystemCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment. The returned root has
        // no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageSystemCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off here so addView below controls it. Passing a parent still lets the
        // inflater derive layout params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(AppResources.layout.zm_message_system_create_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the children of rootView and their descendants, so rootView must be a ViewGroup
     * containing all eight IDs.
     */
    @NonNull
    public static ZmMessageSystemCreateGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // id is set before each lookup, so a break leaves it holding the ID that failed. For
        // example, if the first five views are found but setting_button is not, the message names
        // setting_button, and setting_image_button and welcome_text_view are never looked up.
        missingId: {
            id = AppResources.ViewIds.add_description_button;
            ZMPrismButton addDescriptionButton = ViewBindings.findChildViewById(rootView, id);
            if (addDescriptionButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.add_members_button;
            ZMPrismButton addMembersButton = ViewBindings.findChildViewById(rootView, id);
            if (addMembersButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.add_members_image_button;
            ZMPrismImageButton addMembersImageButton = ViewBindings.findChildViewById(rootView, id);
            if (addMembersImageButton == null) {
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

            id = AppResources.ViewIds.setting_image_button;
            ZMPrismImageButton settingImageButton = ViewBindings.findChildViewById(rootView, id);
            if (settingImageButton == null) {
                break missingId;
            }

            id = AppResources.ViewIds.welcome_text_view;
            ZMPrismTextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextView == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast comes last, so a root of
            // another type throws ClassCastException only after the IDs have been confirmed.
            return new ZmMessageSystemCreateGroupBinding((ConstraintLayout) rootView,
                    addDescriptionButton, addMembersButton, addMembersImageButton,
                    informationTextView, messageTextView, settingButton, settingImageButton,
                    welcomeTextView);
        }
        // Resolves the stored ID to a readable resource name for the exception. This local
        // variable can reuse the label's name because labels and variables are separate in Java.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
