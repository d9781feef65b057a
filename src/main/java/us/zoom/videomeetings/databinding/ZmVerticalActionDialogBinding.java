/*
 * Wraps a LinearLayout-rooted dialog layout holding five TextViews, so callers reach them as typed
 * fields instead of calling findViewById repeatedly. Both inflate overloads lead into bind. bind
 * resolves every view by ID and either builds the binding or throws with the first ID it could not
 * find.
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

/**
 * Instances are created only through bind, so every field is non-null once a binding is returned.
 */
public final class ZmVerticalActionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnNeutral;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView title;

  @NonNull
  public static ZmVerticalActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerticalActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params without the
    // inflater adding the view. Attaching happens explicitly below, so passing true requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_vertical_action_dialog, parent, false);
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

  private ZmVerticalActionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNegative, @NonNull TextView btnNeutral, @NonNull TextView btnPositive,
      @NonNull TextView msg, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnNeutral = btnNeutral;
    this.btnPositive = btnPositive;
    this.msg = msg;
    this.title = title;
  }

  @NonNull
  public static ZmVerticalActionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id on the first
    // missing view. If btnNegative and btnNeutral are present but btnPositive is absent, the
    // message names btnPositive and the later lookups are skipped.
    missingId: {
      id = AppResources.ViewIds.btnNegative;
      TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNeutral;
      TextView btnNeutral = ViewBindings.findChildViewById(rootView, id);
      if (btnNeutral == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPositive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ZmVerticalActionDialogBinding((LinearLayout) rootView, btnNegative, btnNeutral,
          btnPositive, msg, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
