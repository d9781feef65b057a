/*
 * Gives typed access to the recycle-button variant of the toolbar button layout. The fields are
 * the same as the plain toolbar button binding, except that icon is typed as AppCompatImageView.
 * inflate builds the tree, optionally attaches it to a parent, and calls bind. bind looks up the
 * five children by id in a fixed order and either constructs the binding or throws on the first
 * missing id. The lookup uses the same id constants as the plain toolbar button, so the two
 * layouts share child ids.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmToolbarRecycleButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ZMCommonTextView title;

    @NonNull
    public final ZMCommonTextView txtNoteBubble;

    @NonNull
    public final AppCompatTextView txtNumberBubble;

    @NonNull
    public final ImageView unreadBubble;

    @NonNull
    public static ZmToolbarRecycleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmToolbarRecycleButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the root, not the parent, reaches bind. Attachment is done
        // by addView just after, and only when requested.
        View view = inflater.inflate(AppResources.layout.zm_toolbar_recycle_button, parent, false);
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

    private ZmToolbarRecycleButtonBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView icon, @NonNull ZMCommonTextView title,
            @NonNull ZMCommonTextView txtNoteBubble, @NonNull AppCompatTextView txtNumberBubble,
            @NonNull ImageView unreadBubble) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.txtNoteBubble = txtNoteBubble;
        this.txtNumberBubble = txtNumberBubble;
        this.unreadBubble = unreadBubble;
    }

    @NonNull
    public static ZmToolbarRecycleButtonBinding bind(@NonNull View view) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = AppResources.ViewIds.icon;
            // The type is taken from this declaration, so a view found under the icon id that is
            // not an AppCompatImageView throws ClassCastException here rather than returning null.
            // This is the one lookup whose type differs from the plain toolbar button binding.
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }
            // Each step reassigns id before searching, so that when a lookup fails the exception
            // below can name exactly that id.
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
            AppCompatTextView txtNumberBubble = ViewBindings.findChildViewById(view, id);
            if (txtNumberBubble == null) {
                break missingId;
            }
            id = AppResources.ViewIds.unreadBubble;
            ImageView unreadBubble = ViewBindings.findChildViewById(view, id);
            if (unreadBubble == null) {
                break missingId;
            }
            // Reached only when all five children were found. The root must be a RelativeLayout or
            // the cast throws.
            return new ZmToolbarRecycleButtonBinding((RelativeLayout) view, icon, title,
                    txtNoteBubble, txtNumberBubble, unreadBubble);
        }
        // Example: if only unreadBubble is missing, every earlier check passes, id was last set to
        // unreadBubble, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
