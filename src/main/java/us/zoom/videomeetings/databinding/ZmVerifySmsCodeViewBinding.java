/*
 * Binds a layout whose root is a ConstraintLayout to six TextViews named by ordinal words, giving
 * callers direct references to each of them. Both inflate methods inflate the layout, optionally
 * attach it to a parent, and delegate to bind. bind resolves the six views in alphabetical order
 * of their names rather than in ordinal order, and throws for the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmVerifySmsCodeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fifth;

  @NonNull
  public final TextView first;

  /**
   * The field keeps the spelling fouth, matching the AppResources.ViewIds.fouth id it is bound
   * from.
   */
  @NonNull
  public final TextView fouth;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView sixth;

  @NonNull
  public final TextView third;

  @NonNull
  public static ZmVerifySmsCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifySmsCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_verify_sms_code_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmVerifySmsCodeViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView fifth,
      @NonNull TextView first, @NonNull TextView fouth, @NonNull TextView second,
      @NonNull TextView sixth, @NonNull TextView third) {
    this.rootView = rootView;
    this.fifth = fifth;
    this.first = first;
    this.fouth = fouth;
    this.second = second;
    this.sixth = sixth;
    this.third = third;
  }

  @NonNull
  public static ZmVerifySmsCodeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Lookups run fifth, first, fouth, second, sixth, third. Example: if both first and third are
    // missing, fifth is found, first fails next, and the error names first.
    missingId: {
      id = AppResources.ViewIds.fifth;
      TextView fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fouth;
      TextView fouth = ViewBindings.findChildViewById(rootView, id);
      if (fouth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sixth;
      TextView sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = AppResources.ViewIds.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order above, not ordinal order. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ZmVerifySmsCodeViewBinding((ConstraintLayout) rootView, fifth, first, fouth,
          second, sixth, third);
    }
    // id holds the id of the lookup that failed, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
