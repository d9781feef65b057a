/*
 * Binds the footer input hint popup layout, a LinearLayout root with a single center text view.
 * inflate builds the tree and delegates to bind. bind returns a binding only if that text view is
 * found and otherwise throws a NullPointerException naming it.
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

public final class FooterInputHintSplashCommandPopupwindowBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerText;

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, which bind expects. addView then attaches
    // it, so parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(AppResources.layout.footer_input_hint_splash_command_popupwindow, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FooterInputHintSplashCommandPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centerText) {
    this.rootView = rootView;
    this.centerText = centerText;
  }

  @NonNull
  public static FooterInputHintSplashCommandPopupwindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view if it is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.center_text;
      TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FooterInputHintSplashCommandPopupwindowBinding((LinearLayout) rootView, centerText);
    }
    // With one lookup, id here is always the center_text id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
