/*
 * Binds the emoji selection dialog, a ConstraintLayout holding a FrameLayout panel and a remove
 * button. inflate creates the views detached and can add them to a parent. bind then checks both
 * ids in turn and throws with the missing id's name, so a returned binding always has both views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectEmojiDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout emojiPanel;
    @NonNull
    public final ZMPrismButton removeBtn;
    @NonNull
    private final ConstraintLayout rootView;

    private ZmSelectEmojiDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ZMPrismButton zMPrismButton) {
        this.rootView = constraintLayout;
        this.emojiPanel = frameLayout;
        this.removeBtn = zMPrismButton;
    }

    @NonNull
    public static ZmSelectEmojiDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSelectEmojiDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so that bind gets the dialog root. When z is true, that root is
        // then added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_select_emoji_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ZmSelectEmojiDialogBinding bind(@NonNull View view) {
        String resourceName;
        // The id held in i when the chain stops is the one reported: emojiPanel if it is absent,
        // otherwise removeBtn.
        int i = AppResources.ViewIds.emojiPanel;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = AppResources.ViewIds.removeBtn;
            ZMPrismButton zMPrismButton = (ZMPrismButton) ViewBindings.findChildViewById(view, i);
            if (zMPrismButton != null) {
                // The cast succeeds only if the layout root is a ConstraintLayout.
                return new ZmSelectEmojiDialogBinding((ConstraintLayout) view, frameLayout, zMPrismButton);
            }
        }
        resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
