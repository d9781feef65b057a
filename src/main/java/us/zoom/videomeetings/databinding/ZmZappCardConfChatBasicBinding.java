/*
 * Binds a chat card layout rooted at a ConstraintLayout, exposing its description text, action
 * button, icon, invite text and name text. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and bind the new root. bind casts the root first, then looks up
 * the five children in a fixed order, and returns a holder only when all are present; the first
 * missing one is reported in a NullPointerException by its resource name. The root
 * ConstraintLayout is also exposed as basicPanelTextMessage.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmZappCardConfChatBasicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout basicPanelTextMessage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView zmBasicDescription;
    @NonNull
    public final Button zmBasicZappButton;
    @NonNull
    public final ImageView zmBasicZappIcon;
    @NonNull
    public final TextView zmBasicZappInviteText;
    @NonNull
    public final TextView zmBasicZappName;

    @NonNull
    public static ZmZappCardConfChatBasicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappCardConfChatBasicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_zapp_card_conf_chat_basic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Parameters are positional: the three TextViews are told apart only by order, description,
     * then invite text, then name, so bind must pass them in that sequence.
     */
    private ZmZappCardConfChatBasicBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout panelLayout, @NonNull TextView textView, @NonNull Button button, @NonNull ImageView imageView, @NonNull TextView inviteText, @NonNull TextView nameText) {
        this.rootView = constraintLayout;
        this.basicPanelTextMessage = panelLayout;
        this.zmBasicDescription = textView;
        this.zmBasicZappButton = button;
        this.zmBasicZappIcon = imageView;
        this.zmBasicZappInviteText = inviteText;
        this.zmBasicZappName = nameText;
    }

    @NonNull
    public static ZmZappCardConfChatBasicBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before a missing child can be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is overwritten before each lookup so it holds the id being searched; if the icon is
        // absent, the throw reports zm_basic_zapp_icon and the invite text and name are never
        // looked up.
        int id = AppResources.ViewIds.zm_basic_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = AppResources.ViewIds.zm_basic_zapp_button;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = AppResources.ViewIds.zm_basic_zapp_icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = AppResources.ViewIds.zm_basic_zapp_invite_text;
                    TextView inviteText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (inviteText != null) {
                        id = AppResources.ViewIds.zm_basic_zapp_name;
                        TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (nameText != null) {
                            // constraintLayout is passed twice, filling both rootView and
                            // basicPanelTextMessage with the same view.
                            return new ZmZappCardConfChatBasicBinding(constraintLayout, constraintLayout, textView, button, imageView, inviteText, nameText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
