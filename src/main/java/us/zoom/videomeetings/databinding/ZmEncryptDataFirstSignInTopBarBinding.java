/*
 * Creates a typed binding for the layout zm_encrypt_data_first_sign_in_top_bar: a ConstraintLayout
 * root with one Button and one ImageView. The inflate overloads only produce the root view and
 * pass it to bind. bind resolves both children in a fixed order and throws on the first one it
 * cannot find, so a returned binding always has non-null fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmEncryptDataFirstSignInTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final ImageView ivReviewLoading;

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which is the usual form when the caller
    // places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_encrypt_data_first_sign_in_top_bar, parent,
        false);
    // The view was inflated unattached, so attaching is done here; parent must not be null when
    // the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmEncryptDataFirstSignInTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkay, @NonNull ImageView ivReviewLoading) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.ivReviewLoading = ivReviewLoading;
  }

  @NonNull
  public static ZmEncryptDataFirstSignInTopBarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnOkay;
      // The id variable is overwritten before each lookup, so after a break it holds the id of the
      // view that was missing. If btnOkay exists but ivReviewLoading does not, the message names
      // ivReviewLoading.
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivReviewLoading;
      ImageView ivReviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewLoading == null) {
        break missingId;
      }

      // The root is cast, not checked, so binding a view of another type throws
      // ClassCastException.
      return new ZmEncryptDataFirstSignInTopBarBinding((ConstraintLayout) rootView, btnOkay,
          ivReviewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
