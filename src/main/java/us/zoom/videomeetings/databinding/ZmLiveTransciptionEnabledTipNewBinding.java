/*
 * Binds a tip layout whose LinearLayout root contains a divider, an icon image and a message text
 * view. Callers either inflate through one of the overloads or bind an already inflated root. bind
 * checks the three children in declaration order and only then calls the private constructor, so
 * each public field is non-null once an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLiveTransciptionEnabledTipNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public static ZmLiveTransciptionEnabledTipNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has nothing from which to derive layout params for the
    // new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLiveTransciptionEnabledTipNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_live_transciption_enabled_tip_new, parent, false);
    // The root is added before bind runs, so if bind throws, the parent is still left holding the
    // new root.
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

  private ZmLiveTransciptionEnabledTipNewBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView imgIcon, @NonNull ZMCommonTextView txtMessage) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtMessage = txtMessage;
  }

  @NonNull
  public static ZmLiveTransciptionEnabledTipNewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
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

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed, so a missing child is
      // reported before a root of the wrong type would raise ClassCastException.
      return new ZmLiveTransciptionEnabledTipNewBinding((LinearLayout) rootView, divider, imgIcon,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
