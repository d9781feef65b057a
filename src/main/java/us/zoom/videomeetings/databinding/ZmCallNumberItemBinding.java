/*
 * Binds a LinearLayout row from zm_call_number_item to its imgCall image and txtNumber text.
 * inflate creates the view, and bind checks that both children exist before the private
 * constructor stores them.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public static ZmCallNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only provides layout parameters to the inflater. attachToParent true with
   * a null parent fails at addView.
   */
  @NonNull
  public static ZmCallNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_number_item, parent, false);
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

  private ZmCallNumberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCall,
      @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.txtNumber = txtNumber;
  }

  /**
   * Checks imgCall before txtNumber, so when both are missing the thrown NullPointerException
   * names imgCall. The root is cast to LinearLayout only after both are found.
   */
  @NonNull
  public static ZmCallNumberItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = AppResources.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = AppResources.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new ZmCallNumberItemBinding((LinearLayout) rootView, imgCall, txtNumber);
    }
    // Only reached by break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
