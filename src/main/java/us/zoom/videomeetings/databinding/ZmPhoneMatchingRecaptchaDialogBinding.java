/*
 * Binds the phone matching recaptcha dialog layout to twelve typed fields. These cover the image
 * and the loading indicator, the text input, audio and refresh buttons, submit and cancel buttons,
 * and the hint, error and title views. Both inflate overloads turn the layout resource into a
 * ConstraintLayout root and pass it to bind. bind, the only route to an instance through the
 * private constructor, finds each child by ID and throws a NullPointerException naming the first
 * one absent. Callers must therefore use a layout that contains every one of the twelve IDs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;

public final class ZmPhoneMatchingRecaptchaDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton audio;

  @NonNull
  public final Button cancel;

  /**
   * A nested ConstraintLayout, distinct from the root, found by its own ID.
   */
  @NonNull
  public final ConstraintLayout captcha;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText input;

  @NonNull
  public final ProgressBar loading;

  /**
   * Typed as ZMGifView, so the view under this ID in the layout must be that class or a subclass.
   */
  @NonNull
  public final ZMGifView recaptcha;

  @NonNull
  public final ImageButton refresh;

  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView2;

  /**
   * Also a nested ConstraintLayout found by ID, not the root.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public static ZmPhoneMatchingRecaptchaDialogBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // No parent: the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneMatchingRecaptchaDialogBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_matching_recaptcha_dialog;
    // Passing false returns the inflated root rather than the parent, so bind always receives the
    // dialog's own root.
    View root = inflater.inflate(resId, parent, false);
    // true with a null parent throws at addView.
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

  /**
   * Parameter order must match the argument list built in bind; several are the same type, so a
   * swap would compile silently.
   */
  private ZmPhoneMatchingRecaptchaDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton audio, @NonNull Button cancel,
      @NonNull ConstraintLayout captcha, @NonNull TextView errorMsg, @NonNull TextView hint,
      @NonNull EditText input, @NonNull ProgressBar loading, @NonNull ZMGifView recaptcha,
      @NonNull ImageButton refresh, @NonNull Button submit, @NonNull TextView textView2,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.audio = audio;
    this.cancel = cancel;
    this.captcha = captcha;
    this.errorMsg = errorMsg;
    this.hint = hint;
    this.input = input;
    this.loading = loading;
    this.recaptcha = recaptcha;
    this.refresh = refresh;
    this.submit = submit;
    this.textView2 = textView2;
    this.title = title;
  }

  @NonNull
  public static ZmPhoneMatchingRecaptchaDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // The twelve lookups run alphabetically by field name, and id holds the ID being checked when
    // a break leaves the block. For example, if only title is absent, the eleven earlier lookups
    // pass and the exception names title.
    missingId: {
      id = AppResources.ids.audio;
      ImageButton audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = AppResources.ids.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.ids.captcha;
      // captcha must resolve to a ConstraintLayout; a view of another type under this ID throws
      // ClassCastException here instead of yielding null.
      ConstraintLayout captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = AppResources.ids.errorMsg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = AppResources.ids.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = AppResources.ids.input;
      // An EditText is required; a plain TextView under this ID would fail the implicit cast.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = AppResources.ids.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = AppResources.ids.recaptcha;
      ZMGifView recaptcha = ViewBindings.findChildViewById(rootView, id);
      if (recaptcha == null) {
        break missingId;
      }

      id = AppResources.ids.refresh;
      ImageButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = AppResources.ids.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = AppResources.ids.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.ids.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all twelve children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ZmPhoneMatchingRecaptchaDialogBinding((ConstraintLayout) rootView, audio, cancel,
          captcha, errorMsg, hint, input, loading, recaptcha, refresh, submit, textView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name from getResourceName, which is in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
