/*
 * Binds the single-number row layout: a LinearLayout root, also exposed as panelCallInNumber1, and
 * one txtCallinNumber text view beneath it. inflate builds the row and passes its root to bind,
 * which checks the one required child and throws, naming its id, if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallinNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelCallInNumber1;

  @NonNull
  public final TextView txtCallinNumber;

  @NonNull
  public static ZmCallinNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done separately, so bind always
    // receives the row's own root.
    View root = inflater.inflate(AppResources.layout.zm_callin_number, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCallinNumberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelCallInNumber1, @NonNull TextView txtCallinNumber) {
    this.rootView = rootView;
    this.panelCallInNumber1 = panelCallInNumber1;
    this.txtCallinNumber = txtCallinNumber;
  }

  @NonNull
  public static ZmCallinNumberBinding bind(@NonNull View rootView) {
    // The root layout is itself the panelCallInNumber1 view.
    LinearLayout panelCallInNumber1 = (LinearLayout) rootView;

    // The root cast above runs before this lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any missing-view check.
    int id;
    missingId: {
      id = AppResources.ViewIds.txtCallinNumber;
      TextView txtCallinNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCallinNumber == null) {
        break missingId;
      }

      // rootView and panelCallInNumber1 are the same object, so getRoot() and the field return one
      // view.
      return new ZmCallinNumberBinding((LinearLayout) rootView, panelCallInNumber1,
          txtCallinNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
