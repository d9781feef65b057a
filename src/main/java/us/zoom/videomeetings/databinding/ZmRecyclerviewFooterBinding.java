/*
 * Inflates or wraps a footer layout whose root is a LinearLayout and exposes its progress bar and
 * message text as public fields. Both inflate overloads end in bind. bind looks up each child by
 * id and builds the immutable holder only when every child is found; otherwise it throws, naming
 * the first id that is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRecyclerviewFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public static ZmRecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed so the inflated root gets the parent's layout params. Attaching is done
   * afterwards by addView, so the inflated root, not the parent, is what reaches bind. A true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ZmRecyclerviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_recyclerview_footer, parent, false);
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

  private ZmRecyclerviewFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView txtMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.txtMsg = txtMsg;
  }

  @NonNull
  public static ZmRecyclerviewFooterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order, so if both children are absent the error names progressBar, the
    // first id tried.
    missingId: {
      id = AppResources.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.id.txtMsg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even after both
      // lookups succeed.
      return new ZmRecyclerviewFooterBinding((LinearLayout) rootView, progressBar, txtMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
