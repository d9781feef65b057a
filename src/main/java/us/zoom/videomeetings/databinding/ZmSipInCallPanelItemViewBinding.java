/*
 * Binds the zm_sip_in_call_panel_item_view layout, a LinearLayout root holding an ImageView and a
 * TextView, to typed fields. Both inflate methods inflate without attaching and then call bind,
 * which finds the two children by ID and throws naming the first one absent.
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

public final class ZmSipInCallPanelItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView panelImage;

  @NonNull
  public final TextView panelText;

  @NonNull
  public final LinearLayout panelView;

  private ZmSipInCallPanelItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView panelImage, @NonNull TextView panelText,
      @NonNull LinearLayout panelView) {
    this.rootView = rootView;
    this.panelImage = panelImage;
    this.panelText = panelText;
    this.panelView = panelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipInCallPanelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInCallPanelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_in_call_panel_item_view, parent, false);
    // A true flag requires a non-null parent; the root is added only after it has been inflated
    // with the parent's LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipInCallPanelItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.panelImage;
      // Searches only descendants of the root, so a root carrying this ID would not match.
      ImageView panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelText;
      TextView panelText = ViewBindings.findChildViewById(rootView, id);
      if (panelText == null) {
        break missingId;
      }

      // panelView is the root itself, not a lookup result, so panelView and getRoot return the
      // same LinearLayout; a root of another type fails this cast.
      LinearLayout panelView = (LinearLayout) rootView;

      return new ZmSipInCallPanelItemViewBinding((LinearLayout) rootView, panelImage, panelText,
          panelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
