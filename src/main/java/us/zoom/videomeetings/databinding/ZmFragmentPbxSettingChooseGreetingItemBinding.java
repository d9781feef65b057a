/*
 * Maps the layout for one greeting list item onto typed fields: a check icon and a title text
 * inside a ZMPrismLinearLayout root. inflate builds the view tree and hands the root to bind. bind
 * finds both children before the private constructor stores them, and getRoot returns the root
 * with its specific type.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingChooseGreetingItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismImageView greetingCheckIcon;

  @NonNull
  public final ZMPrismTextView greetingTitle;

  private ZmFragmentPbxSettingChooseGreetingItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismImageView greetingCheckIcon, @NonNull ZMPrismTextView greetingTitle) {
    this.rootView = rootView;
    this.greetingCheckIcon = greetingCheckIcon;
    this.greetingTitle = greetingTitle;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below, and at most once.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_choose_greeting_item, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingItemBinding bind(@NonNull View rootView) {
    int id;
    // greeting_check_icon is looked up before greeting_title. The first one missing sets id and
    // skips the constructor.
    missingId: {
      id = AppResources.id.greeting_check_icon;
      ZMPrismImageView greetingCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (greetingCheckIcon == null) {
        break missingId;
      }

      id = AppResources.id.greeting_title;
      ZMPrismTextView greetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (greetingTitle == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout, or this cast throws ClassCastException.
      return new ZmFragmentPbxSettingChooseGreetingItemBinding((ZMPrismLinearLayout) rootView,
          greetingCheckIcon, greetingTitle);
    }
    // Resolves the failing id to its resource name, so the exception identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
