/*
 * Binds the report_participants_success_view layout, a LinearLayout root holding two LinearLayout
 * items and two text views. Unlike the parent-based bindings, inflate builds a fresh root view,
 * optionally adds it to parent, and passes that root to bind. bind finds the four child views in
 * the order btnDone, btnRemove, txtMessage, txtRemove and throws on the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ReportParticipantsSuccessViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDone;

  @NonNull
  public final LinearLayout btnRemove;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtRemove;

  private ReportParticipantsSuccessViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDone, @NonNull LinearLayout btnRemove,
      @NonNull TextView txtMessage, @NonNull TextView txtRemove) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemove = btnRemove;
    this.txtMessage = txtMessage;
    this.txtRemove = txtRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; parent only lends layout parameters, and attachment happens
    // through addView below.
    View root = inflater.inflate(AppResources.layout.report_participants_success_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportParticipantsSuccessViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its own id.
    int id;
    // Breaking out skips the return and reaches the throw; if both txtMessage and txtRemove are
    // missing, only txtMessage is reported.
    missingId: {
      id = AppResources.ViewIds.btnDone;
      LinearLayout btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRemove;
      LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRemove;
      TextView txtRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtRemove == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout fails with
      // ClassCastException only after all four lookups succeed.
      return new ReportParticipantsSuccessViewBinding((LinearLayout) rootView, btnDone, btnRemove,
          txtMessage, txtRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
