/*
 * Inflates or wraps the zm_real_time_media_stream_notoce_bottom_sheet layout and exposes its
 * LinearLayout root plus three required children: two ZMCommonTextView views and a ZMRecyclerView.
 * inflate builds the tree and delegates to bind. bind looks up btnTurnOffCN, recyclerViewRTMS and
 * txtRTMSAppsDesc in that order. It returns a fully populated binding only if all three are found,
 * and otherwise throws a NullPointerException naming the first missing id.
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

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRealTimeMediaStreamNotoceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView btnTurnOffCN;

  @NonNull
  public final ZMRecyclerView recyclerViewRTMS;

  @NonNull
  public final ZMCommonTextView txtRTMSAppsDesc;

  @NonNull
  public static ZmRealTimeMediaStreamNotoceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRealTimeMediaStreamNotoceBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done by the inflater; when attachToParent is true it is done here, which
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_real_time_media_stream_notoce_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmRealTimeMediaStreamNotoceBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnTurnOffCN, @NonNull ZMRecyclerView recyclerViewRTMS,
      @NonNull ZMCommonTextView txtRTMSAppsDesc) {
    this.rootView = rootView;
    this.btnTurnOffCN = btnTurnOffCN;
    this.recyclerViewRTMS = recyclerViewRTMS;
    this.txtRTMSAppsDesc = txtRTMSAppsDesc;
  }

  @NonNull
  public static ZmRealTimeMediaStreamNotoceBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break jumps past the return to the throw, carrying the id just searched. For example, if
    // btnTurnOffCN is found but recyclerViewRTMS is not, txtRTMSAppsDesc is never looked up and
    // the message names recyclerViewRTMS.
    missingId: {
      id = AppResources.ViewIds.btnTurnOffCN;
      ZMCommonTextView btnTurnOffCN = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOffCN == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerViewRTMS;
      ZMRecyclerView recyclerViewRTMS = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRTMS == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRTMSAppsDesc;
      ZMCommonTextView txtRTMSAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRTMSAppsDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmRealTimeMediaStreamNotoceBottomSheetBinding((LinearLayout) rootView, btnTurnOffCN,
          recyclerViewRTMS, txtRTMSAppsDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
