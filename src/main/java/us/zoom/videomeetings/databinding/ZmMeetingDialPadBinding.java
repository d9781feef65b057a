/*
 * Binds the dial pad layout. Its RelativeLayout root holds a keyboard view, an editable number
 * field, a thumbnail render panel, a FrameLayout, call button containers and several texts.
 * inflate creates the layout and hands its root to bind. bind resolves twelve children by id in a
 * fixed order. It builds the holder only when all twelve are found and otherwise throws, naming
 * the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingDialPadBinding implements ViewBinding {
    /**
     * Unlike a LinearLayout-rooted binding, this root must be a RelativeLayout, and bind casts to
     * that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both btnClose and btnDial are ImageView, so they act as buttons only through listeners set
     * on them.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnDial;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout panelCallBtns;

    @NonNull
    public final DialKeyboardView panelKeybord;

    @NonNull
    public final LinearLayout panelRegisterSipNo;

    @NonNull
    public final ZmThumbnailRenderViewPanel panelThumbnail;

    @NonNull
    public final FrameLayout thumbnailContainer;

    @NonNull
    public final TextView txtConnected;

    /**
     * The only editable view here; an EditText keeps its own text and cursor state.
     */
    @NonNull
    public final EditText txtDialNum;

    @NonNull
    public final TextView txtHideKeyPad;

    @NonNull
    public final TextView txtScreamName;

    /**
     * Inflates with no parent, leaving the root unattached and without container layout params.
     */
    @NonNull
    public static ZmMeetingDialPadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent with attach false lets it supply layout params without adding the root;
     * attachToParent true adds the root by hand and so needs a non-null parent.
     */
    @NonNull
    public static ZmMeetingDialPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.zm_meeting_dial_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private ZmMeetingDialPadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView btnDial, @NonNull LinearLayout content,
            @NonNull LinearLayout panelCallBtns, @NonNull DialKeyboardView panelKeybord,
            @NonNull LinearLayout panelRegisterSipNo, @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
            @NonNull FrameLayout thumbnailContainer, @NonNull TextView txtConnected,
            @NonNull EditText txtDialNum, @NonNull TextView txtHideKeyPad,
            @NonNull TextView txtScreamName) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnDial = btnDial;
        this.content = content;
        this.panelCallBtns = panelCallBtns;
        this.panelKeybord = panelKeybord;
        this.panelRegisterSipNo = panelRegisterSipNo;
        this.panelThumbnail = panelThumbnail;
        this.thumbnailContainer = thumbnailContainer;
        this.txtConnected = txtConnected;
        this.txtDialNum = txtDialNum;
        this.txtHideKeyPad = txtHideKeyPad;
        this.txtScreamName = txtScreamName;
    }

    /**
     * Expects the RelativeLayout root of this layout, with every one of the twelve children below
     * it.
     */
    @NonNull
    public static ZmMeetingDialPadBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so the message after a break names the view that
        // failed.
        int id;
        // Any break out of this labeled block skips the constructor and reaches the throw; the
        // return is reached only when all twelve lookups succeed.
        missingId: {
            id = AppResources.ViewIds.btnClose;
            // findChildViewById returns null when no descendant has the id; its result is cast to
            // ImageView, so a view of another class raises ClassCastException instead.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnDial;
            ImageView btnDial = ViewBindings.findChildViewById(rootView, id);
            if (btnDial == null) {
                break missingId;
            }

            id = AppResources.ViewIds.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelCallBtns;
            LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
            if (panelCallBtns == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelKeybord;
            // Declared as the custom DialKeyboardView, so a plain view under this id fails with
            // ClassCastException rather than being treated as missing.
            DialKeyboardView panelKeybord = ViewBindings.findChildViewById(rootView, id);
            if (panelKeybord == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelRegisterSipNo;
            LinearLayout panelRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
            if (panelRegisterSipNo == null) {
                break missingId;
            }

            id = AppResources.ViewIds.panelThumbnail;
            // Likewise cast to ZmThumbnailRenderViewPanel, so the view under this id must be of
            // that class.
            ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (panelThumbnail == null) {
                break missingId;
            }

            id = AppResources.ViewIds.thumbnailContainer;
            FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtConnected;
            TextView txtConnected = ViewBindings.findChildViewById(rootView, id);
            if (txtConnected == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtDialNum;
            EditText txtDialNum = ViewBindings.findChildViewById(rootView, id);
            if (txtDialNum == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtHideKeyPad;
            TextView txtHideKeyPad = ViewBindings.findChildViewById(rootView, id);
            if (txtHideKeyPad == null) {
                break missingId;
            }

            id = AppResources.ViewIds.txtScreamName;
            TextView txtScreamName = ViewBindings.findChildViewById(rootView, id);
            if (txtScreamName == null) {
                break missingId;
            }

            // The root cast runs last, only after every child lookup has passed.
            return new ZmMeetingDialPadBinding((RelativeLayout) rootView, btnClose, btnDial,
                    content, panelCallBtns, panelKeybord, panelRegisterSipNo, panelThumbnail,
                    thumbnailContainer, txtConnected, txtDialNum, txtHideKeyPad, txtScreamName);
        }
        // Example: if the first nine views are found but txtDialNum is absent, id holds that id
        // and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
