/*
 * Holds typed references to the two text views of the zm_recent_meeting_item layout, whose root is
 * a LinearLayout. inflate creates the layout detached, attaches it only on request, and hands the
 * root to bind. bind resolves txtId and then txtTopic by ID; a binding is returned only when both
 * exist, otherwise an exception names the missing one.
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

public final class ZmRecentMeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtId;

  @NonNull
  public final ZMCommonTextView txtTopic;

  private ZmRecentMeetingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtId, @NonNull ZMCommonTextView txtTopic) {
    this.rootView = rootView;
    this.txtId = txtId;
    this.txtTopic = txtTopic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecentMeetingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecentMeetingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so root is the item view itself; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_recent_meeting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecentMeetingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtId;
      ZMCommonTextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      ZMCommonTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      return new ZmRecentMeetingItemBinding((LinearLayout) rootView, txtId, txtTopic);
    }
    // Reached only by a break; id then holds whichever of the two IDs was not found, for example
    // txtTopic's ID when txtId was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
