/*
 * Wraps the zm_join_meeting_conflict layout so callers get its CardView root and three required
 * children as typed fields instead of repeated view lookups. Both inflate overloads end in bind,
 * and bind can also be called on a view inflated elsewhere. bind checks every child before
 * building the object, so a returned instance never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmJoinMeetingConflictBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ZMCommonTextView txtTime;

  @NonNull
  public final ZMCommonTextView txtTopic;

  @NonNull
  public static ZmJoinMeetingConflictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so a non-null parent only supplies layout parameters, then
   * adds the root by hand when asked. Either way, bind validates the tree before the binding is
   * returned.
   */
  @NonNull
  public static ZmJoinMeetingConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_join_meeting_conflict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private ZmJoinMeetingConflictBinding(@NonNull CardView rootView, @NonNull Button btnJoin,
      @NonNull ZMCommonTextView txtTime, @NonNull ZMCommonTextView txtTopic) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.txtTime = txtTime;
    this.txtTopic = txtTopic;
  }

  @NonNull
  public static ZmJoinMeetingConflictBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the missing resource. For example, a layout without txtTime ends with id equal to
    // AppResources.ids.txtTime.
    missingId: {
      id = AppResources.ids.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = AppResources.ids.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = AppResources.ids.txtTopic;
      ZMCommonTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a CardView.
      return new ZmJoinMeetingConflictBinding((CardView) rootView, btnJoin, txtTime, txtTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
