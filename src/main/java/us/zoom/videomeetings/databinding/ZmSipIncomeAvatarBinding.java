/*
 * Binds the zm_sip_income_avatar layout, a RelativeLayout root with two background views and an
 * ImageView, to typed fields. inflate creates the layout and passes its root to bind, which finds
 * each child by ID in the order bg1, bg2, content and throws a NullPointerException naming the
 * first absent one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSipIncomeAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bg1 and bg2 are plain Views: bind does not cast them, so any view class with the ID satisfies
   * the lookup.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final ImageView content;

  private ZmSipIncomeAvatarBinding(@NonNull RelativeLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull ImageView content) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.content = content;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipIncomeAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipIncomeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.zm_sip_income_avatar, parent, false);
    if (attachToParent) {
        // Runs only when attachToParent is true, which therefore requires a non-null parent.
        parent.addView(root);
      }
    return bind(root);
  }

  @NonNull
  public static ZmSipIncomeAvatarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      // The only cast lookup here: a view with this ID that is not an ImageView throws
      // ClassCastException instead of the missing-view error.
      id = R.id.content;
      ImageView content = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ZmSipIncomeAvatarBinding((RelativeLayout) rootView, bg1, bg2, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
