/*
 * Binds the Prism search top bar, made of a back button, a clear button, a search edit text and a
 * Space. inflate places the layout's children directly into the caller's parent and binds that
 * parent, so getRoot returns the parent itself. bind may also be run on any view tree that holds
 * the four IDs. An instance is built only after all four lookups succeed, so every field is
 * non-null on a returned binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.AppResources;

/**
 * Prism 搜索置顶 Bar
 */
public final class ZmPrismSearchTopBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 返回按钮
   */
  @NonNull
  public final ZMPrismButton prismBtnBack;

  /**
   * 按钮
   */
  @NonNull
  public final ZMPrismButton prismBtnClear;

  /**
   * 搜索的 EditText
   */
  @NonNull
  public final ZMPrismEditText prismEditText;

  /**
   * The Space is required like the other views: a layout without it fails bind even though it
   * shows nothing.
   */
  @NonNull
  public final Space space;

  private ZmPrismSearchTopBarLayoutBinding(@NonNull View rootView,
      @NonNull ZMPrismButton prismBtnBack, @NonNull ZMPrismButton prismBtnClear,
      @NonNull ZMPrismEditText prismEditText, @NonNull Space space) {
    this.rootView = rootView;
    this.prismBtnBack = prismBtnBack;
    this.prismBtnClear = prismBtnClear;
    this.prismEditText = prismEditText;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismSearchTopBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, clear, edit text, then space, and a break leaves id at the
    // first missing one. With the clear button absent, the message names that ID and the later two
    // views are never searched.
    missingId: {
      id = AppResources.ViewIds.prismBtnBack;
      ZMPrismButton prismBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (prismBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.prismBtnClear;
      ZMPrismButton prismBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (prismBtnClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.prismEditText;
      ZMPrismEditText prismEditText = ViewBindings.findChildViewById(rootView, id);
      if (prismEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ZmPrismSearchTopBarLayoutBinding(rootView, prismBtnBack, prismBtnClear,
          prismEditText, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the layout, put it into parent, and bind its views
   */
  @NonNull
  public static ZmPrismSearchTopBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, so the failure names parent instead of surfacing
    // inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_prism_search_top_bar_layout, parent);
    return ZmPrismSearchTopBarLayoutBinding.bind(parent);
  }
}
