/*
 * Gives typed access to a layout with a LinearLayout root holding a settings category, an edit
 * text and a top bar. The inflate overloads build the view tree and pass it to bind. bind requires
 * all three children and throws a NullPointerException naming the first one it cannot find.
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

import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxChatmailEditTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMSettingsCategory catTopics;

  @NonNull
  public final ZMPrismEditText etTopic;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private ZmPbxChatmailEditTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory catTopics, @NonNull ZMPrismEditText etTopic,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.catTopics = catTopics;
    this.etTopic = etTopic;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxChatmailEditTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes produce no LayoutParams, and the view is
    // returned detached.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false only lets it supply LayoutParams; attaching happens
   * through addView, so a true flag needs a non-null parent.
   */
  @NonNull
  public static ZmPbxChatmailEditTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_edit_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order catTopics, etTopic, topBar. If both etTopic and topBar are absent, the
   * exception names etTopic. A view of the wrong class under one of these IDs fails with
   * ClassCastException instead.
   */
  @NonNull
  public static ZmPbxChatmailEditTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.catTopics;     ZMSettingsCategory catTopics = ViewBindings.findChildViewById(rootView, id);
      if (catTopics == null) {
        break missingId;
      }

      id = AppResources.ViewIds.etTopic;     ZMPrismEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;     ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ZmPbxChatmailEditTopicBinding((LinearLayout) rootView, catTopics, etTopic, topBar);
    }
    // id is the ID of the failed lookup; getResourceName turns it into the readable name used in
    // the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
