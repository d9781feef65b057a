/*
 * Gives typed, final references to the views of the zm_recaptcha_dialog layout so callers can use
 * them without repeated lookups. Either inflate overload inflates that layout, adds it to a parent
 * only when asked, and passes the root to bind. bind can also be called on a view inflated
 * elsewhere. bind looks up eleven required children by ID in a fixed order and either builds the
 * binding or throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRecaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton audio;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ConstraintLayout captcha;

  @NonNull
  public final ZMCommonTextView errorMsg;

  @NonNull
  public final EditText input;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView recaptcha;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final Button submit;

  @NonNull
  public final ZMCommonTextView textView2;

  @NonNull
  public final ConstraintLayout title;

  private ZmRecaptchaDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton audio, @NonNull Button cancel, @NonNull ConstraintLayout captcha,
      @NonNull ZMCommonTextView errorMsg, @NonNull EditText input, @NonNull ProgressBar loading,
      @NonNull ImageView recaptcha, @NonNull ImageButton refresh, @NonNull Button submit,
      @NonNull ZMCommonTextView textView2, @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.audio = audio;
    this.cancel = cancel;
    this.captcha = captcha;
    this.errorMsg = errorMsg;
    this.input = input;
    this.loading = loading;
    this.recaptcha = recaptcha;
    this.refresh = refresh;
    this.submit = submit;
    this.textView2 = textView2;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecaptchaDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root, not the parent; a
    // non-null parent only supplies layout params, and attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(AppResources.layout.zm_recaptcha_dialog, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecaptchaDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block so that after any break it still holds the ID being
    // looked up. Lookups stop at the first miss: if audio is found but cancel is not, id equals
    // ViewIds.cancel and the remaining nine lookups are skipped.
    missingId: {
      id = AppResources.ViewIds.audio;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its result is
      // cast to the declared type, so a view with this ID but another class raises
      // ClassCastException.
      ImageButton audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captcha;
      ConstraintLayout captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = AppResources.ViewIds.errorMsg;
      ZMCommonTextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recaptcha;
      ImageView recaptcha = ViewBindings.findChildViewById(rootView, id);
      if (recaptcha == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textView2;
      ZMCommonTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ZmRecaptchaDialogBinding((NestedScrollView) rootView, audio, cancel, captcha,
          errorMsg, input, loading, recaptcha, refresh, submit, textView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller only ever receives a binding whose fields
    // are all non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
