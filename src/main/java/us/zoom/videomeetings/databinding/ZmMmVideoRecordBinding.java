/*
 * Holds typed references to the views of R.layout.zm_mm_video_record, a ConstraintLayout root with
 * seven required descendants. These are four SipInCallPanel controls, a ZmPtCameraView and two
 * TextViews. The inflate overloads inflate the layout and delegate to bind. bind searches for each
 * descendant in a fixed order and builds the binding only when all seven exist. A missing view
 * ends in a NullPointerException that names it, so a returned binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ptvideo.ZmPtCameraView;

import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.SipInCallPanelItemView;
import us.zoom.zphone.zpbx.ui.SipInCallPanelRecordView;

public final class ZmMmVideoRecordBinding implements ViewBinding {

    @NonNull
    public final SipInCallPanelRecordView btnRecord;

    @NonNull
    public final SipInCallPanelItemView btnRetake;

    @NonNull
    public final SipInCallPanelItemView btnSend;

    @NonNull
    public final SipInCallPanelItemView btnSwitch;

    @NonNull
    public final ZmPtCameraView previewVideoView;

    /**
     * Exposed through getRoot. It is separate from every child field, since none of the seven
     * lookups returns the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView txtLabel;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public static ZmMmVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmVideoRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so it returns this layout's ConstraintLayout root.
        // parent, if given, is used only to build the root's layout params.
        View root = inflater.inflate(R.layout.zm_mm_video_record, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ZmMmVideoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull SipInCallPanelRecordView btnRecord, @NonNull SipInCallPanelItemView btnRetake, @NonNull SipInCallPanelItemView btnSend, @NonNull SipInCallPanelItemView btnSwitch, @NonNull ZmPtCameraView previewVideoView, @NonNull TextView txtLabel, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.btnRecord = btnRecord;
        this.btnRetake = btnRetake;
        this.btnSend = btnSend;
        this.btnSwitch = btnSwitch;
        this.previewVideoView = previewVideoView;
        this.txtLabel = txtLabel;
        this.txtTime = txtTime;
    }

    @NonNull
    public static ZmMmVideoRecordBinding bind(@NonNull View rootView) {
        // id is overwritten before every lookup and is left unchanged by a failed one. So the
        // exception at the end names the first missing view in the order btnRecord, btnRetake,
        // btnSend, btnSwitch, previewVideoView, txtLabel, txtTime.
        int id = R.id.btnRecord;
        SipInCallPanelRecordView btnRecord = (SipInCallPanelRecordView) ViewBindings.findChildViewById(rootView, id);
        if (btnRecord != null) {
            id = R.id.btnRetake;
            SipInCallPanelItemView btnRetake = (SipInCallPanelItemView) ViewBindings.findChildViewById(rootView, id);
            if (btnRetake != null) {
                id = R.id.btnSend;
                SipInCallPanelItemView btnSend = (SipInCallPanelItemView) ViewBindings.findChildViewById(rootView, id);
                if (btnSend != null) {
                    id = R.id.btnSwitch;
                    SipInCallPanelItemView btnSwitch = (SipInCallPanelItemView) ViewBindings.findChildViewById(rootView, id);
                    if (btnSwitch != null) {
                        // Reached only after btnRecord, btnRetake, btnSend and btnSwitch all
                        // resolved. If previewVideoView is missing, id stays
                        // R.id.previewVideoView.
                        id = R.id.previewVideoView;
                        ZmPtCameraView previewVideoView = (ZmPtCameraView) ViewBindings.findChildViewById(rootView, id);
                        if (previewVideoView != null) {
                            id = R.id.txtLabel;
                            TextView txtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (txtLabel != null) {
                                id = R.id.txtTime;
                                TextView txtTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (txtTime != null) {
                                    // The ConstraintLayout cast runs only once all seven lookups
                                    // succeed. A root of another type throws ClassCastException
                                    // rather than the exception below.
                                    return new ZmMmVideoRecordBinding((ConstraintLayout) rootView, btnRecord, btnRetake, btnSend, btnSwitch, previewVideoView, txtLabel, txtTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
