/*
 * Binds the Prism search bar, made of a back button, a trailing button and an edit text, to typed
 * fields. inflate adds the layout's views straight into the given parent and then binds that
 * parent, so the binding's root is the caller's ViewGroup rather than a new view. bind can also be
 * called on any view that already contains the three IDs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.videomeetings.AppResources;

/**
 * Prism 搜索框
 */
public final class ZmPrismSearchBarLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 搜索返回按钮
   */
  @NonNull
  public final ZMPrismButton btnBack;

  /**
   * 搜索尾部按钮
   */
  @NonNull
  public final ZMPrismButton btnTrailing;

  /**
   * 搜索输入框
   */
  @NonNull
  public final ZMPrismEditText editText;

  private ZmPrismSearchBarLayoutBinding(@NonNull View rootView, @NonNull ZMPrismButton btnBack,
      @NonNull ZMPrismButton btnTrailing, @NonNull ZMPrismEditText editText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTrailing = btnTrailing;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismSearchBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in field order. The first null breaks out with id still
    // holding that view's ID, and getResourceName turns it into a readable name for the exception.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ZMPrismButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTrailing;
      ZMPrismButton btnTrailing = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailing == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editText;
      ZMPrismEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new ZmPrismSearchBarLayoutBinding(rootView, btnBack, btnTrailing, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate the layout, put it into parent, and bind its views
   */
  @NonNull
  public static ZmPrismSearchBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException with the message parent,
    // even when callers ignore the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children directly to parent, so bind searches
    // parent for the three IDs.
    inflater.inflate(AppResources.layout.zm_prism_search_bar_layout, parent);
    return ZmPrismSearchBarLayoutBinding.bind(parent);
  }
}
