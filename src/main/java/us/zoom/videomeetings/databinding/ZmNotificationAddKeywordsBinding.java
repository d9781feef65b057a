/*
 * Inflates the zm_notification_add_keywords layout and binds its LinearLayout root to a
 * ZMPrismDefaultTopBar, a Button and an EditText. Callers get an instance only through inflate or
 * bind. bind looks up the three children in order and throws with the first missing id rather than
 * returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmNotificationAddKeywordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final Button viewRight;

  @NonNull
  public final EditText zmNotificationKeywordsEditText;

  @NonNull
  public static ZmNotificationAddKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationAddKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_notification_add_keywords, parent, false);
    // Only this branch attaches the view, so attachToParent true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNotificationAddKeywordsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull Button viewRight,
      @NonNull EditText zmNotificationKeywordsEditText) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.viewRight = viewRight;
    this.zmNotificationKeywordsEditText = zmNotificationKeywordsEditText;
  }

  @NonNull
  public static ZmNotificationAddKeywordsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order (topBar, viewRight, then the edit text) decides which id is reported when
    // several are absent. With both viewRight and the edit text missing, the message names
    // viewRight.
    missingId: {
      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      Button viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_notification_keywords_editText;
      EditText zmNotificationKeywordsEditText = ViewBindings.findChildViewById(rootView, id);
      if (zmNotificationKeywordsEditText == null) {
        break missingId;
      }

      // All three lookups passed; rootView must be a LinearLayout or the cast throws.
      return new ZmNotificationAddKeywordsBinding((LinearLayout) rootView, topBar, viewRight,
          zmNotificationKeywordsEditText);
    }
    // Error path only; it reports the last id assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
