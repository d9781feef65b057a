/*
 * Wraps the starting-record panel layout, whose only required child is the txtStartingRecord text
 * view. inflate builds the tree and defers to bind, which finds that child or throws with its
 * resource name. The root LinearLayout is exposed both through getRoot and as panelStartingRecord.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPanelStartingrecordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout panelStartingRecord;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView txtStartingRecord;

    @NonNull
    public static ZmPanelStartingrecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPanelStartingrecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to that
        // parent. If attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(AppResources.layout.zm_panel_startingrecord, parent, false);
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

    private ZmPanelStartingrecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout panelStartingRecord, @NonNull ZMCommonTextView txtStartingRecord) {
        this.rootView = rootView;
        this.panelStartingRecord = panelStartingRecord;
        this.txtStartingRecord = txtStartingRecord;
    }

    @NonNull
    public static ZmPanelStartingrecordBinding bind(@NonNull View rootView) {
        // The cast happens first, so a root that is not a LinearLayout fails before the child
        // lookup runs.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // With a single required child there is no branching: either this lookup succeeds or its
        // ID goes straight into the error message.
        int viewId = AppResources.ViewIds.txtStartingRecord;
        ZMCommonTextView startingRecordText = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (startingRecordText != null) {
            return new ZmPanelStartingrecordBinding(rootLayout, rootLayout, startingRecordText);
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
