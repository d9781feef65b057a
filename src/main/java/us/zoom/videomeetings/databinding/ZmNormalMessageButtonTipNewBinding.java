/*
 * Binds the zm_normal_message_button_tip_new layout, whose root is a LinearLayout, exposing an
 * icon ImageView, a content LinearLayout and four text views as final fields. inflate creates the
 * tree and calls bind; bind checks six ids in field order and either builds the binding or throws
 * for the first absent id. Because every field is checked before construction, code using the
 * binding never needs null checks on them.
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

public final class ZmNormalMessageButtonTipNewBinding implements ViewBinding {
  /**
   * The layout's root, returned from getRoot; it is not searched for as a child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final ZMCommonTextView txtButton;

  @NonNull
  public final ZMCommonTextView txtClickView;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public static ZmNormalMessageButtonTipNewBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's layout_ attributes are not applied until the caller adds
      // it somewhere with its own LayoutParams.
      return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNormalMessageButtonTipNewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with a non-null parent that
    // root still gets LayoutParams suited to that parent.
    View root = inflater.inflate(AppResources.layout.zm_normal_message_button_tip_new, parent, false);
    // With attachToParent true a null parent fails at addView, even though the parameter is marked
    // nullable.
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
   * Private; bind is the only caller and passes views it has already checked.
   */
  private ZmNormalMessageButtonTipNewBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView imgIcon, @NonNull LinearLayout panelContent,
        @NonNull ZMCommonTextView txtButton, @NonNull ZMCommonTextView txtClickView,
        @NonNull ZMCommonTextView txtMessage, @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.panelContent = panelContent;
    this.txtButton = txtButton;
    this.txtClickView = txtClickView;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  /**
   * Resolves views only among rootView's descendants; rootView must itself be a LinearLayout for
   * the final cast to pass.
   */
  @NonNull
  public static ZmNormalMessageButtonTipNewBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so that after a break the exception reports the right id.
    int id;
    missingId: {
      // A view found with a class other than the declared field type throws ClassCastException at
      // this assignment rather than taking the break path.
      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelContent;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtButton;
      ZMCommonTextView txtButton = ViewBindings.findChildViewById(rootView, id);
      if (txtButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtClickView;
      ZMCommonTextView txtClickView = ViewBindings.findChildViewById(rootView, id);
      if (txtClickView == null) {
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

      // All six lookups succeeded, so every argument passed here is non-null.
      return new ZmNormalMessageButtonTipNewBinding((LinearLayout) rootView, imgIcon, panelContent,
          txtButton, txtClickView, txtMessage, txtTitle);
    }
    // Example: if imgIcon and panelContent exist but txtButton does not, the search stops at
    // txtButton, and txtClickView, txtMessage and txtTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
