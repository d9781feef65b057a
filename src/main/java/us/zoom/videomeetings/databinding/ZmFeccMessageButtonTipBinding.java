/*
 * Binds the tip layout, a LinearLayout root holding a button text and a message text, to typed
 * fields. inflate produces the root and delegates to bind, which builds the object only if both
 * texts are present.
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

public final class ZmFeccMessageButtonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtButton;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public static ZmFeccMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeccMessageButtonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutRes = AppResources.layout.zm_fecc_message_button_tip;
    // A non-null parent only supplies layout params. Attaching happens below, so the returned view
    // is always this layout's own root.
    View root = inflater.inflate(layoutRes, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFeccMessageButtonTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtButton, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.txtButton = txtButton;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmFeccMessageButtonTipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtButton;
      TextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ZmFeccMessageButtonTipBinding((LinearLayout) rootView, txtButton, txtMessage);
    }
    // Reached only by a break. If txtButton is missing, txtMessage is never looked up, and id
    // still holds txtButton's id, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
