/*
 * Binds the extended-meeting end dialog layout to typed fields for its OK button, two text views,
 * the action panel and the paired-room label. inflate builds the layout and passes its root to
 * bind. bind looks up the five required children in order and only then calls the private
 * constructor, so a binding never holds a null view. A missing child makes bind throw with that
 * child's resource name. The root must be a ConstraintLayout, because bind casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmExtendMeetingEndDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ZMCommonTextView description1;

  @NonNull
  public final LinearLayout panelActions;

  @NonNull
  public final ZMCommonTextView textContent2;

  @NonNull
  public final ZMDynTextSizeTextView tvPairedRoom;

  @NonNull
  public static ZmExtendMeetingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmExtendMeetingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root rather than the
    // parent. Attaching is done by addView when it is requested.
    View root = inflater.inflate(AppResources.layout.zm_extend_meeting_end_dialog, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmExtendMeetingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ZMCommonTextView description1,
      @NonNull LinearLayout panelActions, @NonNull ZMCommonTextView textContent2,
      @NonNull ZMDynTextSizeTextView tvPairedRoom) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description1 = description1;
    this.panelActions = panelActions;
    this.textContent2 = textContent2;
    this.tvPairedRoom = tvPairedRoom;
  }

  @NonNull
  public static ZmExtendMeetingEndDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // Each step assigns id before searching, so after a break id names the failed lookup. For
    // example, if panelActions is absent, btnOk and description_1 were found, while text_content2
    // and tvPairedRoom are never searched.
    missingId: {
      id = AppResources.ViewIds.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = AppResources.ViewIds.description_1;
      ZMCommonTextView description1 = ViewBindings.findChildViewById(rootView, id);
      if (description1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelActions;
      LinearLayout panelActions = ViewBindings.findChildViewById(rootView, id);
      if (panelActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.text_content2;
      ZMCommonTextView textContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textContent2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPairedRoom;
      ZMDynTextSizeTextView tvPairedRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPairedRoom == null) {
        break missingId;
      }

      // The root's type is checked only by this cast. A root that is not a ConstraintLayout fails
      // with ClassCastException, not with the missing-view message.
      return new ZmExtendMeetingEndDialogBinding((ConstraintLayout) rootView, btnOk, description1,
          panelActions, textContent2, tvPairedRoom);
    }
    // The failed id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
