/*
 * Binds one participant row in a selection list: an avatar, a selected-state image, and role and
 * screen name texts. inflate creates the row detached and passes its root to bind. bind looks up
 * the four children in order and throws with the name of the first one missing. A returned binding
 * therefore holds all four views and a LinearLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectParticipantItemBinding implements ViewBinding {
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView imgSelected;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtRole;
    @NonNull
    public final ZMCommonTextView txtScreenName;

    /**
     * Both texts are ZMCommonTextView, so order matters here: the first argument becomes txtRole
     * and the second txtScreenName, matching the order in which bind passes them.
     */
    private ZmSelectParticipantItemBinding(@NonNull LinearLayout linearLayout, @NonNull AvatarView avatarView2, @NonNull ImageView imageView, @NonNull ZMCommonTextView zMCommonTextView, @NonNull ZMCommonTextView zMCommonTextView2) {
        this.rootView = linearLayout;
        this.avatarView = avatarView2;
        this.imgSelected = imageView;
        this.txtRole = zMCommonTextView;
        this.txtScreenName = zMCommonTextView2;
    }

    @NonNull
    public static ZmSelectParticipantItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectParticipantItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Detached inflation keeps the row root as the result. When z is true the row is then
        // added to viewGroup, which must not be null in that case.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_participant_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectParticipantItemBinding bind(@NonNull View view) {
        String resourceName;
        // i is set to each id just before its lookup. For example, with avatarView and imgSelected
        // present but txtRole missing, the chain stops at the third check and txtRole is named in
        // the message.
        int i = AppResources.ViewIds.avatarView;
        AvatarView avatarView2 = (AvatarView) ViewBindings.findChildViewById(view, i);
        if (avatarView2 != null) {
            i = AppResources.ViewIds.imgSelected;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = AppResources.ViewIds.txtRole;
                ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                if (zMCommonTextView != null) {
                    i = AppResources.ViewIds.txtScreenName;
                    ZMCommonTextView zMCommonTextView2 = (ZMCommonTextView) ViewBindings.findChildViewById(view, i);
                    if (zMCommonTextView2 != null) {
                        return new ZmSelectParticipantItemBinding((LinearLayout) view, avatarView2, imageView, zMCommonTextView, zMCommonTextView2);
                    }
                }
            }
        }
        // This line is reached only after a failed lookup; the stored id is resolved to its
        // resource name.
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root view that was passed to bind.
        return this.rootView;
    }
}
