/*
 * Binds the operation item layout, a ConstraintLayout holding a divider, an image and a
 * description text, to typed fields. Both inflate overloads produce the root and hand it to bind,
 * the sole route to an instance. bind looks up each child by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPhoneInputOperationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatImageView imageOpt;

  @NonNull
  public final TextView txtOptDesc;

  @NonNull
  public static ZmPhoneInputOperationItemBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // With no parent the root keeps default layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneInputOperationItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_input_operation_item;
    // The inflater never attaches the root here; attaching is left to the addView below so this
    // method can always pass the new root to bind.
    View root = inflater.inflate(resId, parent, false);
    // A null parent with attachToParent true throws at addView.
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

  private ZmPhoneInputOperationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider1, @NonNull AppCompatImageView imageOpt,
      @NonNull TextView txtOptDesc) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.imageOpt = imageOpt;
    this.txtOptDesc = txtOptDesc;
  }

  @NonNull
  public static ZmPhoneInputOperationItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // Lookups go divider1, imageOpt, txtOptDesc, and id holds whichever ID failed when the block
    // is left. If both imageOpt and txtOptDesc are absent, only imageOpt is reported.
    missingId: {
      id = AppResources.ids.divider1;
      // divider1 is typed as plain View, so any view type with this ID satisfies it.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = AppResources.ids.imageOpt;
      AppCompatImageView imageOpt = ViewBindings.findChildViewById(rootView, id);
      if (imageOpt == null) {
        break missingId;
      }

      id = AppResources.ids.txtOptDesc;
      TextView txtOptDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOptDesc == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all three children exist; a root of another
      // type throws ClassCastException.
      return new ZmPhoneInputOperationItemBinding((ConstraintLayout) rootView, divider1, imageOpt,
          txtOptDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
