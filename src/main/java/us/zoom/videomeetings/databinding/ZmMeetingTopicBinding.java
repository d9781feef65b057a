/*
 * Binds the meeting topic layout's back and save buttons, topic EditText, clear ImageView and
 * ZMDynTextSizeTextView title to typed final fields on a LinearLayout root. inflate creates the
 * view tree from its layout resource and delegates to bind. bind finds each child by ID in
 * declaration order. The binding is constructed only after all five lookups succeed; otherwise
 * bind throws a NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edtMeetingTopic;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMeetingTopicBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull EditText edtMeetingTopic, @NonNull ImageView imgClear,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.edtMeetingTopic = edtMeetingTopic;
    this.imgClear = imgClear;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent contributes layout params only; the optional addView
    // below does the attaching and assumes parent is non-null.
    View root = inflater.inflate(AppResources.layout.zm_meeting_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingTopicBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path: any failed lookup breaks out with id already
    // set to the ID being searched.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtMeetingTopic;
      EditText edtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a differently typed root throws
      // ClassCastException after the lookups pass.
      return new ZmMeetingTopicBinding((LinearLayout) rootView, btnBack, btnSave, edtMeetingTopic,
          imgClear, txtTitle);
    }
    // Converts the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
