/*
 * Binds the views of the live transcription item layout to typed fields, and exposes the root both
 * as rootView and as clLiveTranscriptionItem. inflate parses the layout without attaching it, adds
 * it to the parent only on request, and passes the root to bind. bind checks each required child
 * in a fixed order and throws on the first one absent, so a holder is never built with a missing
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.RoundBackgroundTextView;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxLiveTranscriptionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatar;

    /**
     * Same object as rootView. bind takes it from the root itself instead of searching for it.
     */
    @NonNull
    public final ConstraintLayout clLiveTranscriptionItem;

    /**
     * A ConstraintLayout Group: setting its visibility applies to all views it references
     * together.
     */
    @NonNull
    public final Group gpAvatarName;

    @NonNull
    public final TextView tvTime;

    /**
     * The view found under tv_transcription_msg must be a RoundBackgroundTextView or a subclass,
     * or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RoundBackgroundTextView tvTranscriptionMsg;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root. attachToParent
        // true then requires a non-null parent for addView.
        View root = inflater.inflate(AppResources.layout.zm_pbx_live_transcription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmPbxLiveTranscriptionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull ConstraintLayout clLiveTranscriptionItem, @NonNull Group gpAvatarName, @NonNull TextView tvTime, @NonNull RoundBackgroundTextView tvTranscriptionMsg, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.clLiveTranscriptionItem = clLiveTranscriptionItem;
        this.gpAvatarName = gpAvatarName;
        this.tvTime = tvTime;
        this.tvTranscriptionMsg = tvTranscriptionMsg;
        this.tvUserName = tvUserName;
    }


    @NonNull
    public static ZmPbxLiveTranscriptionItemBinding bind(@NonNull View rootView) {
        int id = AppResources.ViewIds.avatar;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar != null) {
            // ViewBindings.findChildViewById searches only below the root, so the root is cast
            // directly rather than looked up. The cast runs only after avatar is found.
            ConstraintLayout clLiveTranscriptionItem = (ConstraintLayout) rootView;
            id = AppResources.ViewIds.gp_avatar_name;
            Group gpAvatarName = (Group) ViewBindings.findChildViewById(rootView, id);
            if (gpAvatarName != null) {
                id = AppResources.ViewIds.tv_time;
                TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTime != null) {
                    id = AppResources.ViewIds.tv_transcription_msg;
                    RoundBackgroundTextView tvTranscriptionMsg = (RoundBackgroundTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTranscriptionMsg != null) {
                        // If only tv_user_name is absent, the four earlier checks pass and id
                        // still holds tv_user_name when the nested ifs fall through, so the
                        // message names that view.
                        id = AppResources.ViewIds.tv_user_name;
                        TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvUserName != null) {
                            // The same ConstraintLayout fills both the rootView and
                            // clLiveTranscriptionItem parameters.
                            return new ZmPbxLiveTranscriptionItemBinding(clLiveTranscriptionItem, avatar, clLiveTranscriptionItem, gpAvatarName, tvTime, tvTranscriptionMsg, tvUserName);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
