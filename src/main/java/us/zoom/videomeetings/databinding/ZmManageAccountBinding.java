/*
 * Binds the account-management layout: a LinearLayout root plus nine required child views, each
 * exposed as a non-null final field. inflate builds the tree from the layout resource, optionally
 * adds it to a parent, and hands it to bind. bind looks the nine views up by ID in field order. It
 * creates the binding only when all nine are present; otherwise it throws a NullPointerException
 * naming the first missing ID. Instances hold references only and never change the views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmManageAccountBinding implements ViewBinding {
    /**
     * Returned by getRoot and set from the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is non-null because bind constructs the binding only after every lookup
     * has returned a view.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ZMPrismTextView emailText;

    @NonNull
    public final ZMPrismTextView nameText;

    @NonNull
    public final ZMPrismButton optionDeleteAccount;

    /**
     * Found through findChildViewById, which searches only descendants of the root. This field is
     * therefore a separate view inside the tree, not the object getRoot returns.
     */
    @NonNull
    public final ZMPrismLinearLayout rootLayout;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public final FrameLayout updatePasswordLayout;

    @NonNull
    public final FrameLayout upgradedAccountLayout;

    @NonNull
    public final ZMPrismImageView userTypeMarkImage;

    /**
     * Private, so only bind, after its null checks, can create instances. emailText and nameText
     * share a type, as do the two FrameLayouts, so an argument swap here or in bind would compile
     * and silently bind the wrong views.
     */
    private ZmManageAccountBinding(
        @NonNull LinearLayout rootView,
        @NonNull AvatarView avatarView,
        @NonNull ZMPrismTextView emailText,
        @NonNull ZMPrismTextView nameText,
        @NonNull ZMPrismButton optionDeleteAccount,
        @NonNull ZMPrismLinearLayout rootLayout,
        @NonNull ZMPrismDefaultTopBar topBar,
        @NonNull FrameLayout updatePasswordLayout,
        @NonNull FrameLayout upgradedAccountLayout,
        @NonNull ZMPrismImageView userTypeMarkImage
    ) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.emailText = emailText;
        this.nameText = nameText;
        this.optionDeleteAccount = optionDeleteAccount;
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.updatePasswordLayout = updatePasswordLayout;
        this.upgradedAccountLayout = upgradedAccountLayout;
        this.userTypeMarkImage = userTypeMarkImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams until the
        // view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root itself; the optional
        // attach below then uses addView.
        View root = inflater.inflate(AppResources.layout.zm_manage_account, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmManageAccountBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so that, after a break, the error message can name
        // the view that was missing.
        int id;
        // Any break leaves the block and skips the return; only a full pass of all nine lookups
        // reaches the constructor.
        missingId: {
            id = AppResources.ViewIds.avatarView;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.emailText;
            ZMPrismTextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.nameText;
            ZMPrismTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.optionDeleteAccount;
            ZMPrismButton optionDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (optionDeleteAccount == null) {
                break missingId;
            }

            // The root's own ID would not match here, because only its descendants are searched.
            id = AppResources.ViewIds.rootLayout;
            ZMPrismLinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = AppResources.ViewIds.updatePasswordLayout;
            FrameLayout updatePasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (updatePasswordLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.upgradedAccountLayout;
            FrameLayout upgradedAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (upgradedAccountLayout == null) {
                break missingId;
            }

            id = AppResources.ViewIds.userTypeMarkImage;
            ZMPrismImageView userTypeMarkImage = ViewBindings.findChildViewById(rootView, id);
            if (userTypeMarkImage == null) {
                break missingId;
            }

            // The root is cast after all lookups pass, so a root of the wrong type throws
            // ClassCastException instead of the missing-view exception.
            return new ZmManageAccountBinding((LinearLayout) rootView, avatarView, emailText,
                nameText, optionDeleteAccount, rootLayout, topBar, updatePasswordLayout,
                upgradedAccountLayout, userTypeMarkImage);
        }
        // Converts the numeric ID into its full resource name so the exception text identifies
        // which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
