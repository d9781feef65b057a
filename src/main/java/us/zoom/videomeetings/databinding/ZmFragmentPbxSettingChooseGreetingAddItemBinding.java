/*
 * Maps the layout for the greeting "add" list item onto typed fields: an add icon and a content
 * text inside a ZMPrismLinearLayout root. inflate builds the view tree, and bind finds both
 * children by id before the private constructor stores them.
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

public final class ZmFragmentPbxSettingChooseGreetingAddItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismImageView greetingAddIcon;

  @NonNull
  public final ZMPrismTextView greetingContent;

  private ZmFragmentPbxSettingChooseGreetingAddItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismImageView greetingAddIcon, @NonNull ZMPrismTextView greetingContent) {
    this.rootView = rootView;
    this.greetingAddIcon = greetingAddIcon;
    this.greetingContent = greetingContent;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingAddItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingAddItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below if asked, and at most once.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_choose_greeting_add_item, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingChooseGreetingAddItemBinding bind(@NonNull View rootView) {
    int id;
    // greeting_add_icon is checked before greeting_content. If both are missing, the exception
    // names the icon.
    missingId: {
      id = AppResources.id.greeting_add_icon;
      ZMPrismImageView greetingAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (greetingAddIcon == null) {
        break missingId;
      }

      id = AppResources.id.greeting_content;
      ZMPrismTextView greetingContent = ViewBindings.findChildViewById(rootView, id);
      if (greetingContent == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout, which also makes getRoot return that type. Any
      // other root type throws ClassCastException.
      return new ZmFragmentPbxSettingChooseGreetingAddItemBinding((ZMPrismLinearLayout) rootView,
          greetingAddIcon, greetingContent);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
