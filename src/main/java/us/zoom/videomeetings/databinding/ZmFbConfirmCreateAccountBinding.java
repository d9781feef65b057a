/*
 * Binds the five child views of layout zm_fb_confirm_create_account to fields typed with plain
 * Android widgets: an ImageView, a Button and three TextViews under a LinearLayout root. Both
 * inflate overloads end in bind. bind resolves avatarView, btnCreateAccount, txtEmail, txtHi and
 * txtTerms in order and throws a NullPointerException naming the first id absent from the tree.
 * The binding keeps no other state and is built only through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmFbConfirmCreateAccountBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind. A different root class fails with ClassCastException, but
   * only after all the child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtHi;

  @NonNull
  public final TextView txtTerms;

  /**
   * Private, and called only once every looked-up view is known to be non-null.
   */
  private ZmFbConfirmCreateAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarView, @NonNull Button btnCreateAccount, @NonNull TextView txtEmail,
      @NonNull TextView txtHi, @NonNull TextView txtTerms) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnCreateAccount = btnCreateAccount;
    this.txtEmail = txtEmail;
    this.txtHi = txtHi;
    this.txtTerms = txtTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params and
    // returns the layout's own root.
    View root = inflater.inflate(AppResources.layout.zm_fb_confirm_create_account, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFbConfirmCreateAccountBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing child view.
    int id;
    // Example: when only txtTerms is missing, the first four lookups pass, id is left at
    // ViewIds.txtTerms, and that name goes into the exception.
    missingId: {
      id = ViewIds.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = ViewIds.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = ViewIds.txtHi;
      TextView txtHi = ViewBindings.findChildViewById(rootView, id);
      if (txtHi == null) {
        break missingId;
      }

      id = ViewIds.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      return new ZmFbConfirmCreateAccountBinding((LinearLayout) rootView, avatarView, btnCreateAccount,
          txtEmail, txtHi, txtTerms);
    }
    // Only reached through a break, so id always names a view for which findChildViewById returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
