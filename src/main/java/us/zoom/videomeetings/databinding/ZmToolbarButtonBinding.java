/*
 * Gives typed access to a toolbar button layout: a RelativeLayout root holding an icon, a title
 * and three bubble views. inflate builds the tree without attaching it, adds it to the parent only
 * when asked, then calls bind. bind finds all five children by id in field order and builds the
 * binding only when every lookup succeeds. Otherwise it throws, naming the first id not found. The
 * binding only holds references, so callers keep using the returned object to reach the views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmToolbarButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ZMCommonTextView title;

    @NonNull
    public final ZMCommonTextView txtNoteBubble;

    @NonNull
    public final AppCompatTextView txtNumberBubble;

    @NonNull
    public final ImageView unreadBubble;

    @NonNull
    public static ZmToolbarButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the inflate call returns the layout root rather than
        // the parent, which bind needs. When a parent is given, it still shapes the root's layout
        // params.
        View view = inflater.inflate(AppResources.layout.zm_toolbar_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmToolbarButtonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull ZMCommonTextView title, @NonNull ZMCommonTextView txtNoteBubble,
            @NonNull AppCompatTextView txtNumberBubble, @NonNull ImageView unreadBubble) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.txtNoteBubble = txtNoteBubble;
        this.txtNumberBubble = txtNumberBubble;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ZmToolbarButtonBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            // Lookups run in this fixed order. If several children are missing, only the earliest
            // in this order is reported, and the later ones are never searched for.
            id = AppResources.ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            id = AppResources.ViewIds.title;
            ZMCommonTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtNoteBubble;
            ZMCommonTextView txtNoteBubble = ViewBindings.findChildViewById(view, id);
            if (txtNoteBubble == null) {
                break missingId;
            }
            id = AppResources.ViewIds.txtNumberBubble;
            // The result type is inferred from this declaration, so a view with this id that is
            // not an AppCompatTextView throws ClassCastException here instead of returning null.
            AppCompatTextView txtNumberBubble = ViewBindings.findChildViewById(view, id);
            if (txtNumberBubble == null) {
                break missingId;
            }
            id = AppResources.ViewIds.unreadBubble;
            ImageView unreadBubble = ViewBindings.findChildViewById(view, id);
            if (unreadBubble == null) {
                break missingId;
            }
            // The root is cast only after all five lookups succeed. A root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new ZmToolbarButtonBinding((RelativeLayout) view, icon, title, txtNoteBubble,
                    txtNumberBubble, unreadBubble);
        }
        // id holds whichever id was assigned last before the break. For example, if icon and title
        // exist but txtNoteBubble does not, the message names txtNoteBubble and skips the two
        // later checks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
