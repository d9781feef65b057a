/*
 * Binds a tasks toast tip layout, exposing a divider, an icon, the container, a link text view and
 * a message text view as typed fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up four children by id in a fixed order and throws NullPointerException
 * naming the first missing one. The container field is not looked up: it is the root itself, so
 * rootView and tasksToastTipContainer refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutTasksToastTipBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Same object as rootView; bind assigns it from a cast of the root.
   */
  @NonNull
  public final ZMPrismLinearLayout tasksToastTipContainer;

  @NonNull
  public final ZMPrismTextView tasksUrl;

  @NonNull
  public final ZMPrismTextView txtMessage;

  private ZmLayoutTasksToastTipBinding(@NonNull ZMPrismLinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull ZMPrismLinearLayout tasksToastTipContainer,
      @NonNull ZMPrismTextView tasksUrl, @NonNull ZMPrismTextView txtMessage) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.tasksToastTipContainer = tasksToastTipContainer;
    this.tasksUrl = tasksUrl;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutTasksToastTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutTasksToastTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching happens below via
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_layout_tasks_toast_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutTasksToastTipBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves id at the view whose lookup returned null, and the code after this block
    // reports it.
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // findChildViewById searches only inside the root's children, so the root's own id would
      // never be found. The container is therefore taken from the root by a cast, which throws
      // ClassCastException if the root is another type and never triggers the missing-id path.
      ZMPrismLinearLayout tasksToastTipContainer = (ZMPrismLinearLayout) rootView;

      id = AppResources.ViewIds.tasksUrl;
      ZMPrismTextView tasksUrl = ViewBindings.findChildViewById(rootView, id);
      if (tasksUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMPrismTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      return new ZmLayoutTasksToastTipBinding((ZMPrismLinearLayout) rootView, divider, imgIcon,
          tasksToastTipContainer, tasksUrl, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
