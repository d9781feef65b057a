/*
 * Maps the choose-greeting screen layout onto typed fields: a top bar, a ZMPrismRecyclerView list
 * and a save button inside a LinearLayout root. Callers either inflate the layout or call bind on
 * a root they already have; both paths go through bind. bind finds all three children by id before
 * the private constructor stores them, so a layout without any of them never yields an instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingChooseGreetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView catChooseGreetingRecyclerView;

  @NonNull
  public final ZMPrismButton saveBtn;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmFragmentPbxSettingChooseGreetingBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismRecyclerView catChooseGreetingRecyclerView, @NonNull ZMPrismButton saveBtn,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.catChooseGreetingRecyclerView = catChooseGreetingRecyclerView;
    this.saveBtn = saveBtn;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the attach is done below, so the view is not added
    // twice.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_choose_greeting, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as recycler view, save button, then top bar. The first missing view breaks out
    // with id set to its id, and later views are not checked.
    missingId: {
      id = AppResources.id.catChooseGreetingRecyclerView;
      ZMPrismRecyclerView catChooseGreetingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (catChooseGreetingRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.saveBtn;
      ZMPrismButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ZmFragmentPbxSettingChooseGreetingBinding((LinearLayout) rootView,
          catChooseGreetingRecyclerView, saveBtn, topBar);
    }
    // The exception message carries the resource name of the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
