/*
 * Binds the four views of the zm_avaya_button_module layout, btnClose, layoutNoButton, rvContent
 * and tvTitle, under a LinearLayout root. inflate builds the tree and passes it to bind. bind
 * finds each view by id in that order and throws at the first one that is absent, naming its id,
 * so a returned binding has every field filled.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * View binding for zm_avaya_button_module.
 */
public final class ZmAvayaButtonModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final LinearLayout layoutNoButton;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  private ZmAvayaButtonModuleBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClose,
      @NonNull LinearLayout layoutNoButton, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutNoButton = layoutNoButton;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaButtonModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAvayaButtonModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_avaya_button_module, parent, false);
    // Inflation used attachToRoot false and the adding happens here, so the view bound below is
    // the layout's root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAvayaButtonModuleBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after a break it still holds the id that failed. With
    // btnClose and layoutNoButton present but rvContent absent, the message names rvContent's id,
    // and tvTitle is never searched.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutNoButton;
      LinearLayout layoutNoButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ZmAvayaButtonModuleBinding((LinearLayout) rootView, btnClose, layoutNoButton, rvContent, tvTitle);
    }
    // Turns the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
