/*
 * Binds the views of the zm_message_text_receive_meta layout, whose root is a LinearLayout, to
 * typed final fields. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and throws NullPointerException naming the first
 * missing id. Compared with the receive binding above, this layout has no footer or reaction
 * panels, no msgViewBody and no barrier. Its avatar, meta-info and message text fields use other
 * view classes, and subtxtMessage is a plain TextView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.component.features.chat.UI.message.messagetitle.CommMsgMetaInfoView;
import us.zoom.videomeetings.AppResources;

public final class ZmMessageTextReceiveMetaBinding implements ViewBinding {

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final ImageView imgStatus;

    /**
     * Same object that getRoot returns: bind casts the root view rather than searching for a
     * child.
     */
    @NonNull
    public final LinearLayout panelMsgLayout;

    @NonNull
    public final LinearLayout panelTextMessage;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommMsgMetaInfoView subMsgMetaView;

    @NonNull
    public final TextView subtxtMessage;

    @NonNull
    public final TextView txtMessageEditTimeOld;

    /**
     * Found only while the stub has not been inflated, since inflating a ViewStub swaps it out of
     * its parent.
     */
    @NonNull
    public final ViewStub vsHeader;

    @NonNull
    public final ImageView zmMmStarred;

    /**
     * Private; instances come only from bind after every view has been checked for null.
     */
    private ZmMessageTextReceiveMetaBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView, @NonNull ImageView imgStatus, @NonNull LinearLayout panelMsgLayout, @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1, @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull TextView subtxtMessage, @NonNull TextView txtMessageEditTimeOld, @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imgStatus = imgStatus;
        this.panelMsgLayout = panelMsgLayout;
        this.panelTextMessage = panelTextMessage;
        this.progressBar1 = progressBar1;
        this.subMsgMetaView = subMsgMetaView;
        this.subtxtMessage = subtxtMessage;
        this.txtMessageEditTimeOld = txtMessageEditTimeOld;
        this.vsHeader = vsHeader;
        this.zmMmStarred = zmMmStarred;
    }

    @NonNull
    public static ZmMessageTextReceiveMetaBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = AppResources.ViewIds.avatarView;
        // Each lookup searches the root's descendants and yields null when the id is absent, which
        // skips to the throw at the end.
        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatarView != null) {
            id = AppResources.ViewIds.imgStatus;
            ImageView imgStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgStatus != null) {
                // Throws ClassCastException when the inflated root is not a LinearLayout; this
                // runs after avatarView and imgStatus are found but before the remaining lookups.
                LinearLayout panelMsgLayout = (LinearLayout) rootView;
                id = AppResources.ViewIds.panel_textMessage;
                LinearLayout panelTextMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (panelTextMessage != null) {
                    id = AppResources.ViewIds.progressBar1;
                    ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar1 != null) {
                        id = AppResources.ViewIds.subMsgMetaView;
                        CommMsgMetaInfoView subMsgMetaView = (CommMsgMetaInfoView) ViewBindings.findChildViewById(rootView, id);
                        if (subMsgMetaView != null) {
                            id = AppResources.ViewIds.subtxtMessage;
                            TextView subtxtMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtxtMessage != null) {
                                id = AppResources.ViewIds.txtMessage_edit_time_old;
                                TextView txtMessageEditTimeOld = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtMessageEditTimeOld != null) {
                                    id = AppResources.ViewIds.vsHeader;
                                    ViewStub vsHeader = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                                    if (vsHeader != null) {
                                        id = AppResources.ViewIds.zm_mm_starred;
                                        ImageView zmMmStarred = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (zmMmStarred != null) {
                                            // Reached only when every lookup succeeded; the root
                                            // is cast once more for the private field, so getRoot
                                            // and panelMsgLayout return the same view.
                                            return new ZmMessageTextReceiveMetaBinding((LinearLayout) rootView, avatarView, imgStatus, panelMsgLayout, panelTextMessage, progressBar1, subMsgMetaView, subtxtMessage, txtMessageEditTimeOld, vsHeader, zmMmStarred);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that failed. If panel_textMessage is absent, for instance,
        // lookups stop there and the message carries that resource's name, not the name of any
        // later missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ZmMessageTextReceiveMetaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached and has no LayoutParams from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMessageTextReceiveMetaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root rather than parent, while a
        // non-null parent still supplies LayoutParams.
        View root = inflater.inflate(AppResources.layout.zm_message_text_receive_meta, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it.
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
}
