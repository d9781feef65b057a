/*
 * Binds the layout of a single row holding an image view and a text view. Either inflate overload
 * inflates the row and passes it to bind, which looks up both children and either builds the
 * binding or throws, naming the first view that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipDiagnosticsProblemItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the row's root must be one or binding
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectIssue;

  @NonNull
  public final TextView tvSelectIssue;

  private ZmSipDiagnosticsProblemItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectIssue, @NonNull TextView tvSelectIssue) {
    this.rootView = rootView;
    this.imgSelectIssue = imgSelectIssue;
    this.tvSelectIssue = tvSelectIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row unattached and gives it no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself, while a non-null parent still supplies
    // layout parameters; if attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(AppResources.layout.zm_sip_diagnostics_problem_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipDiagnosticsProblemItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the exception names the
      // image's id, and the text lookup never runs.
      id = AppResources.ids.imgSelect_Issue;
      ImageView imgSelectIssue = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectIssue == null) {
        break missingId;
      }

      id = AppResources.ids.tvSelect_Issue;
      TextView tvSelectIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectIssue == null) {
        break missingId;
      }

      // Both locals are non-null here, because a null result leaves the block before reaching this
      // line.
      return new ZmSipDiagnosticsProblemItemBinding((LinearLayout) rootView, imgSelectIssue,
          tvSelectIssue);
    }
    // The numeric id becomes its resource name so the exception identifies the missing view; the
    // resulting NullPointerException is unchecked, so callers are not made to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
