/*
 * Binds the single-button got-it layout: inflation passes the root to bind, which finds the button
 * by id and either wraps it with the LinearLayout root or throws an exception naming the missing
 * id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmBtnGotItBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button btnGot;

  @NonNull
  public static ZmBtnGotItBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBtnGotItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is returned and bound; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(AppResources.layout.zm_btn_got_it, parent, false);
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

  private ZmBtnGotItBinding(@NonNull LinearLayout rootView, @NonNull Button btnGot) {
    this.rootView = rootView;
    this.btnGot = btnGot;
  }

  @NonNull
  public static ZmBtnGotItBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the exception is thrown right where the
    // lookup returns null.
    int id = ViewIds.btnGot;
    Button btnGot = ViewBindings.findChildViewById(rootView, id);
    if (btnGot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the passed root to be a LinearLayout.
    return new ZmBtnGotItBinding((LinearLayout) rootView, btnGot);
  }
}
