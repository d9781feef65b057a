/*
 * Holds typed references to the five required children of a private chat-message row, plus its
 * LinearLayout root. Both inflate overloads funnel into bind. bind looks up each child by id in a
 * fixed order and throws a NullPointerException on the first one missing. Only after all five are
 * found does it build the instance through the private constructor, so no field of a returned
 * binding is ever null. The fields point at views inside the root's hierarchy, so changes made
 * through them show on screen.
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

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmConfChatItemPrivateBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final LinearLayout linearLayout2;
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtMessage;
    @NonNull
    public final ZMCommonTextView txtScreenName;
    @NonNull
    public final ZMCommonTextView txtTime;

    @NonNull
    public static ZmConfChatItemPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching; the row's layout_
        // attributes then get no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmConfChatItemPrivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_conf_chat_item_private, parent, false);
        // The row is added by hand rather than by the inflater, because inflating with attach set
        // to true would return the parent, not this row. A true flag with a null parent throws on
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmConfChatItemPrivateBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull LinearLayout linearLayout2, @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtTime) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.linearLayout2 = linearLayout2;
        this.txtMessage = txtMessage;
        this.txtScreenName = txtScreenName;
        this.txtTime = txtTime;
    }

    @NonNull
    public static ZmConfChatItemPrivateBinding bind(@NonNull View rootView) {
        // The lookup order is avatarView, linearLayout2, txtMessage, txtScreenName, txtTime. If
        // both txtMessage and txtTime are missing, only txtMessage is reported, because the first
        // throw ends bind.
        int id = AppResources.ViewIds.avatarView;
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The single id variable is reassigned before each lookup, so every error branch resolves
        // the name of the id that just failed and not an earlier one.
        id = AppResources.ViewIds.linearLayout2;
        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (linearLayout2 == null) {
            String missingId2 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
        }
        id = AppResources.ViewIds.txtMessage;
        ZMCommonTextView txtMessage = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtMessage == null) {
            String missingId3 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId3));
        }
        id = AppResources.ViewIds.txtScreenName;
        ZMCommonTextView txtScreenName = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtScreenName == null) {
            String missingId4 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId4));
        }
        id = AppResources.ViewIds.txtTime;
        ZMCommonTextView txtTime = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
        if (txtTime == null) {
            String missingId5 = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId5));
        }
        // The root is cast only after all five lookups succeed, so a root of the wrong type
        // surfaces as ClassCastException and never masks a missing-child error.
        return new ZmConfChatItemPrivateBinding((LinearLayout) rootView, avatarView, linearLayout2, txtMessage, txtScreenName, txtTime);
    }
}
