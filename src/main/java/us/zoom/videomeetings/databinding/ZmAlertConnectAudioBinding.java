/*
 * Binds an audio-connection alert laid out in a LinearLayout, with a title, a message, an image
 * and two buttons. inflate creates the tree and passes it to bind. bind resolves five children by
 * id in order and throws on the first missing one, naming its resource. The constructor is
 * private, so bind is the only source of instances.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAlertConnectAudioBinding implements ViewBinding {
    @NonNull
    public final Button btCancel;
    @NonNull
    public final Button btRaiseHand;
    @NonNull
    public final ImageView imgAudioConnected;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtTitle;

    @NonNull
    public static ZmAlertConnectAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Binds without a parent, so the root's layout params are not derived from any container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAlertConnectAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root itself is returned. The explicit addView below
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.layout.zm_alert_connect_audio, parent, false);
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

    private ZmAlertConnectAudioBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel, @NonNull Button btRaiseHand, @NonNull ImageView imgAudioConnected, @NonNull TextView txtMsg, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btCancel = btCancel;
        this.btRaiseHand = btRaiseHand;
        this.imgAudioConnected = imgAudioConnected;
        this.txtMsg = txtMsg;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ZmAlertConnectAudioBinding bind(@NonNull View rootView) {
        // The five lookups are nested, so later ids are never searched once one is missing. id
        // keeps the last searched id; if btRaiseHand is absent, the message names btRaiseHand,
        // even if imgAudioConnected is also absent.
        int id = AppResources.ViewIds.btCancel;
        Button btCancel = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btCancel != null) {
            id = AppResources.ViewIds.btRaiseHand;
            Button btRaiseHand = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btRaiseHand != null) {
                id = AppResources.ViewIds.imgAudioConnected;
                ImageView imgAudioConnected = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgAudioConnected != null) {
                    id = AppResources.ViewIds.txtMsg;
                    TextView txtMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (txtMsg != null) {
                        id = AppResources.ViewIds.txtTitle;
                        TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (txtTitle != null) {
                            // The cast to LinearLayout comes only after every child resolves, so a
                            // wrong root type surfaces here as ClassCastException.
                            return new ZmAlertConnectAudioBinding((LinearLayout) rootView, btCancel, btRaiseHand, imgAudioConnected, txtMsg, txtTitle);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
