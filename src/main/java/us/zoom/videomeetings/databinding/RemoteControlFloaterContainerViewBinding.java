/*
 * Wraps the views of the remote_control_floater_container_view layout in typed fields so callers
 * can reach them without their own findViewById calls. inflate adds the layout's views straight
 * into a caller-supplied parent and then hands that parent to bind, so the binding's root is the
 * parent, not a new view. bind looks up seven views in a fixed order and either returns a binding
 * holding all of them or throws, naming the first id it could not find. Instances are only made
 * through bind, so every public field is non-null once a binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class RemoteControlFloaterContainerViewBinding implements ViewBinding {
  /**
   * The view passed to bind; when created through inflate this is the caller's parent, which also
   * still holds any views it had before inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView remoteControlButton;

  @NonNull
  public final Group remoteControlContentSpan;

  @NonNull
  public final FrameLayout remoteControlEditOrQaButton;

  @NonNull
  public final ConstraintLayout remoteControlFloater;

  @NonNull
  public final EditText remoteControlHiddenEditText;

  @NonNull
  public final ImageView remoteControlKeyboardButton;

  @NonNull
  public final ImageView remoteControlQAButton;

  /**
   * Private, so bind is the only way in; it runs every lookup before calling this, which is what
   * lets all fields be marked non-null.
   */
  private RemoteControlFloaterContainerViewBinding(@NonNull View rootView,
      @NonNull ImageView remoteControlButton, @NonNull Group remoteControlContentSpan,
      @NonNull FrameLayout remoteControlEditOrQaButton,
      @NonNull ConstraintLayout remoteControlFloater, @NonNull EditText remoteControlHiddenEditText,
      @NonNull ImageView remoteControlKeyboardButton, @NonNull ImageView remoteControlQAButton) {
    this.rootView = rootView;
    this.remoteControlButton = remoteControlButton;
    this.remoteControlContentSpan = remoteControlContentSpan;
    this.remoteControlEditOrQaButton = remoteControlEditOrQaButton;
    this.remoteControlFloater = remoteControlFloater;
    this.remoteControlHiddenEditText = remoteControlHiddenEditText;
    this.remoteControlKeyboardButton = remoteControlKeyboardButton;
    this.remoteControlQAButton = remoteControlQAButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlFloaterContainerViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its own id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, and falls through to
    // the throw below with id still holding the failing id; a view missing early hides any later
    // missing ones from the message.
    missingId: {
      id = AppResources.ViewIds.remoteControlButton;
      ImageView remoteControlButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlContentSpan;
      Group remoteControlContentSpan = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlContentSpan == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlEditOrQaButton;
      FrameLayout remoteControlEditOrQaButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlEditOrQaButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlFloater;
      ConstraintLayout remoteControlFloater = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlFloater == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlHiddenEditText;
      EditText remoteControlHiddenEditText = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlHiddenEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlKeyboardButton;
      ImageView remoteControlKeyboardButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlKeyboardButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.remoteControlQAButton;
      ImageView remoteControlQAButton = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlQAButton == null) {
        break missingId;
      }

      return new RemoteControlFloaterContainerViewBinding(rootView, remoteControlButton,
          remoteControlContentSpan, remoteControlEditOrQaButton, remoteControlFloater,
          remoteControlHiddenEditText, remoteControlKeyboardButton, remoteControlQAButton);
    }
    // Turns the numeric id into its resource name in package:type/entry form so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RemoteControlFloaterContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int layout = AppResources.layout.remote_control_floater_container_view;
    // The two-argument form attaches the inflated views to parent because parent is non-null; its
    // return value is parent itself, so it is dropped.
    inflater.inflate(layout, parent);
    // Binding the parent means each lookup searches all of parent's descendants, so a view with
    // the same id already inside parent could be matched instead of the newly inflated one.
    return bind(parent);
  }
}
