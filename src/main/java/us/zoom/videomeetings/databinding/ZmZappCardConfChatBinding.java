/*
 * Binds a chat card layout rooted at a ConstraintLayout, exposing its button, icon, invite text
 * and name text, with the root also exposed as panelZappMessage. The inflate overloads inflate the
 * layout detached, optionally add it to the parent, and call bind on the result. bind checks the
 * four children in order and throws NullPointerException naming the first one it cannot find.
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

public final class ZmZappCardConfChatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout panelZappMessage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button zmZappButton;
    @NonNull
    public final ImageView zmZappIcon;
    @NonNull
    public final TextView zmZappInviteText;
    @NonNull
    public final TextView zmZappName;

    @NonNull
    public static ZmZappCardConfChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappCardConfChatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attach false, inflate returns the card's own root, which is what bind expects; a
        // non-null parent only supplies layout params.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_zapp_card_conf_chat, viewGroup, false);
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
     * The two TextView parameters are distinguished by position only: invite text comes before the
     * name.
     */
    private ZmZappCardConfChatBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout panelLayout, @NonNull Button button, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView nameText) {
        this.rootView = constraintLayout;
        this.panelZappMessage = panelLayout;
        this.zmZappButton = button;
        this.zmZappIcon = imageView;
        this.zmZappInviteText = textView;
        this.zmZappName = nameText;
    }

    @NonNull
    public static ZmZappCardConfChatBinding bind(@NonNull View view) {
        // The root is cast up front, so a root of another type fails with ClassCastException
        // before any child lookup.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Lookups go button, icon, invite text, name; id is reassigned before each, so with the
        // button and icon present but the invite text missing, the exception names
        // zm_zapp_invite_text.
        int id = AppResources.ViewIds.zm_zapp_button;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = AppResources.ViewIds.zm_zapp_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = AppResources.ViewIds.zm_zapp_invite_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = AppResources.ViewIds.zm_zapp_name;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (nameText != null) {
                        return new ZmZappCardConfChatBinding(constraintLayout, constraintLayout, button, imageView, textView, nameText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
