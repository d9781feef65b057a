/*
 * Binds the meeting_change_subgroup_name layout, whose root is cast to LinearLayout, and exposes
 * its one required EditText, edtChatTopic. inflate creates the view tree and hands it to bind.
 * bind either returns a binding or throws NullPointerException naming the missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class MeetingChangeSubgroupNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtChatTopic;

  private MeetingChangeSubgroupNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtChatTopic) {
    this.rootView = rootView;
    this.edtChatTopic = edtChatTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingChangeSubgroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingChangeSubgroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the inflated root comes back, and it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.meeting_change_subgroup_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingChangeSubgroupNameBinding bind(@NonNull View rootView) {
    // There is only one required child, so no labeled block is needed and the check throws at
    // once.
    int id = AppResources.ViewIds.edtChatTopic;
    EditText edtChatTopic = ViewBindings.findChildViewById(rootView, id);
    if (edtChatTopic == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only when edtChatTopic was found. A root that is not a LinearLayout fails here with
    // ClassCastException.
    return new MeetingChangeSubgroupNameBinding((LinearLayout) rootView, edtChatTopic);
  }
}
