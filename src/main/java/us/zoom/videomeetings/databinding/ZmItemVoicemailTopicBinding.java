/*
 * Binds the voicemail-topic item layout, whose root is a ZMSettingsCategory. inflate builds the
 * tree, and bind finds the option container and topic name by ID and passes them with the root to
 * the private constructor. If either child is missing, bind throws instead.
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

import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmItemVoicemailTopicBinding implements ViewBinding {
  @NonNull
  private final ZMSettingsCategory rootView;

  @NonNull
  public final LinearLayout optionView;

  @NonNull
  public final TextView topicName;

  @NonNull
  public static ZmItemVoicemailTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemVoicemailTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent layout params while
    // returning the root itself for bind.
    View root = inflater.inflate(AppResources.layout.zm_item_voicemail_topic, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMSettingsCategory getRoot() {
    return rootView;
  }

  private ZmItemVoicemailTopicBinding(@NonNull ZMSettingsCategory rootView,
      @NonNull LinearLayout optionView, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.optionView = optionView;
    this.topicName = topicName;
  }

  @NonNull
  public static ZmItemVoicemailTopicBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the error message.
    int id;
    // optionView is looked up first, so if both children are missing the message names optionView.
    missingId: {
      id = AppResources.ViewIds.optionView;
      LinearLayout optionView = ViewBindings.findChildViewById(rootView, id);
      if (optionView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ZMSettingsCategory, even after both lookups
      // succeeded.
      return new ZmItemVoicemailTopicBinding((ZMSettingsCategory) rootView, optionView, topicName);
    }
    // getResourceName turns id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
