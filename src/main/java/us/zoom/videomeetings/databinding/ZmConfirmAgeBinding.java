/*
 * Binds a layout with a LinearLayout root and six required children: an image button, a button, a
 * title bar layout, two text views and an edit text. inflate creates the tree, attaches it to a
 * parent only when asked, and hands it to bind. bind looks the children up by id in a fixed order.
 * It either returns a binding holding all six or throws NullPointerException naming the first one
 * missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding which corresponds to zm_confirm_age layout file.
 */
public final class ZmConfirmAgeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot returns it with that type and
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnSignupContinue;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtBirth;

  @NonNull
  public final EditText txtBirthEditText;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public static ZmConfirmAgeBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmConfirmAgeBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it without
    // adding it yet.
    View root = layoutInflater.inflate(AppResources.layout.zm_confirm_age, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it.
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
   * Reached only from bind after every view was found, so none of these fields can be null.
   */
  private ZmConfirmAgeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnCancel,
      @NonNull Button btnSignupContinue, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtBirth, @NonNull EditText txtBirthEditText, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSignupContinue = btnSignupContinue;
    this.panelTitleBar = panelTitleBar;
    this.txtBirth = txtBirth;
    this.txtBirthEditText = txtBirthEditText;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmConfirmAgeBinding bind(@NonNull View rootView) {
    // id holds the view id that was being looked up when a lookup fails
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: a layout lacking both
      // btnCancel and txtTitle reports btnCancel, since it is checked first.
      id = AppResources.ViewIds.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSignupContinue;
      Button btnSignupContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupContinue == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // A view with this id that is not a ZMIOSStyleTitlebarLayout fails with ClassCastException
      // at this assignment, before the null check.
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBirth;
      TextView txtBirth = ViewBindings.findChildViewById(rootView, id);
      if (txtBirth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBirthEditText;
      EditText txtBirthEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtBirthEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ZmConfirmAgeBinding((LinearLayout) rootView, btnCancel, btnSignupContinue,
          panelTitleBar, txtBirth, txtBirthEditText, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
