/*
 * Binds the zm_normal_message_tip layout, whose root is a LinearLayout, holding a divider view, an
 * icon, a ZMTextButton and two text views as final fields. inflate creates the tree and passes its
 * root to bind; bind looks up each id in field order and builds the binding only when all five are
 * found, otherwise it throws naming the first missing id.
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
import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmNormalMessageTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the view behind this id can have any class without failing the
   * assignment in bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Unlike the related tip layouts, this button is a ZMTextButton; a layout whose txtButton has
   * another class fails in bind with ClassCastException.
   */
  @NonNull
  public final ZMTextButton txtButton;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmNormalMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
      // Produces a binding whose root has no parent yet.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageTipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false; the optional parent only shapes that
    // root's LayoutParams.
    View root = inflater.inflate(AppResources.layout.zm_normal_message_tip, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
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

  /**
   * Private; bind is the only way to get an instance.
   */
  private ZmNormalMessageTipBinding(@NonNull LinearLayout rootView, @NonNull View divider,
        @NonNull ImageView imgIcon, @NonNull ZMTextButton txtButton,
        @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtButton = txtButton;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  /**
   * Searches under rootView only; rootView must be a LinearLayout for the cast in the return to
   * succeed.
   */
  @NonNull
  public static ZmNormalMessageTipBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the error path, which still sees the id of the failed
    // lookup.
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

      id = AppResources.ViewIds.txtButton;
      ZMTextButton txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new ZmNormalMessageTipBinding((LinearLayout) rootView, divider, imgIcon, txtButton,
          txtMessage, txtTitle);
    }
    // For example, if only txtTitle is missing, the message carries the resource name of the
    // txtTitle id, because id was set just before that last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
