/*
 * Binds a layout whose RelativeLayout root holds an avatar view and three text views, and exposes
 * typed references to them. Both inflate overloads end in bind. bind uses the root itself for one
 * field, so two fields refer to the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmMessageAlertAvailableBinding implements ViewBinding {
    @NonNull
    public final ZMPrismAvatarView avatarView;
    /**
     * This is the same object as rootView, so any change made through panelDeleteAll, such as
     * visibility or click handling, applies to the whole root.
     */
    @NonNull
    public final RelativeLayout panelDeleteAll;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    @NonNull
    public static ZmMmMessageAlertAvailableBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageAlertAvailableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false so the inflated root is returned to bind. Attaching happens on the next
        // lines and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_alert_available, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ZmMmMessageAlertAvailableBinding(@NonNull RelativeLayout relativeLayout, @NonNull ZMPrismAvatarView prismAvatarView, @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.avatarView = prismAvatarView;
        this.panelDeleteAll = relativeLayout2;
        this.tvContent = textView;
        this.tvName = textView2;
        this.tvTime = textView3;
    }

    @NonNull
    public static ZmMmMessageAlertAvailableBinding bind(@NonNull View view) {
        // i follows each lookup so the exception can name the first missing id. The root is not
        // looked up by id and so never appears in the message.
        int i = ViewIds.avatarView;
        ZMPrismAvatarView prismAvatarView = (ZMPrismAvatarView) ViewBindings.findChildViewById(view, i);
        // Once the avatar is found, the root is cast before the remaining lookups. A root that is
        // not a RelativeLayout therefore fails with ClassCastException even if a later text view
        // is also missing.
        if (prismAvatarView != null) {
            // The root view doubles as panelDeleteAll
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = ViewIds.tvContent;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.tvName;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.tvTime;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        // relativeLayout is passed twice, once as the root and once as
                        // panelDeleteAll, which makes the two fields alias.
                        return new ZmMmMessageAlertAvailableBinding(relativeLayout, prismAvatarView, relativeLayout, textView, textView2, textView3);
                    }
                }
            }
        }
        // i holds the id of whichever of the four lookups failed, checked in the order avatarView,
        // tvContent, tvName, tvTime.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
