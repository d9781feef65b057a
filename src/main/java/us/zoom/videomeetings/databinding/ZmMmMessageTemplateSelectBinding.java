/*
 * Holds typed references to the four required views of a message template select row whose root is
 * a LinearLayout. Either inflate overload creates the layout and passes its root to bind, and bind
 * can also wrap a tree the caller already inflated. Lookup runs in the order arrow, progressBar,
 * select_message, value, and the first view that is absent ends binding with an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectMessage;

  @NonNull
  public final TextView value;

  private ZmMmMessageTemplateSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ProgressBar progressBar, @NonNull TextView selectMessage, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.progressBar = progressBar;
    this.selectMessage = selectMessage;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that parent only supplies layout params; attaching happens
    // separately below, so the returned root is the inflated view and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_select, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView after inflation has
    // already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateSelectBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_message;
      TextView selectMessage = ViewBindings.findChildViewById(rootView, id);
      if (selectMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type that
      // contains these ids throws ClassCastException.
      return new ZmMmMessageTemplateSelectBinding((LinearLayout) rootView, arrow, progressBar,
          selectMessage, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
