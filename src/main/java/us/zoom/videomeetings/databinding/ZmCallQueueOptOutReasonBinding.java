/*
 * Binds the zm_call_queue_opt_out_reason layout: a ConstraintLayout holding a close button, a
 * ZMRecyclerView named reasonList, and title and description texts. inflate builds the tree and
 * hands it to bind. bind resolves the four children in order and constructs the binding only when
 * all are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmCallQueueOptOutReasonBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMRecyclerView reasonList;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmCallQueueOptOutReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always done unattached, with parent used only for layout parameters. The explicit
   * addView then attaches, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ZmCallQueueOptOutReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_queue_opt_out_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmCallQueueOptOutReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ZMRecyclerView reasonList, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.reasonList = reasonList;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmCallQueueOptOutReasonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.id.reasonList;
      // The declared ZMRecyclerView type is enforced by the assignment, so a view with this id of
      // another class throws ClassCastException rather than breaking out.
      ZMRecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = AppResources.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmCallQueueOptOutReasonBinding((ConstraintLayout) rootView, btnClose, reasonList,
          txtDescription, txtTitle);
    }
    // For example, a layout lacking reasonList leaves id holding that resource, and the message
    // ends with its resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
