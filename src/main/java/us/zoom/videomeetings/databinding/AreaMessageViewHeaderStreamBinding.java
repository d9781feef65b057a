/*
 * Holds typed references to the views of the area_message_view_header_stream layout, so callers
 * can skip repeated ID lookups. Both inflate overloads build the view tree and end in bind, and a
 * caller that already has an inflated root can call bind directly. bind finds six child views by
 * ID, reuses the root itself as streamHeaderOuterContainer, and hands everything to the private
 * constructor, which only stores them in final fields. If any required child is absent, no binding
 * is built and an exception naming the missing ID is thrown instead.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class AreaMessageViewHeaderStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThoughtProcessChevron;

  @NonNull
  public final ImageView imgThoughtProcessIcon;

  @NonNull
  public final TextView linThoughtProcessContent;

  @NonNull
  public final LinearLayout streamHeaderInnerContainer;

  /**
   * bind sets this to the same LinearLayout as rootView, so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout streamHeaderOuterContainer;

  @NonNull
  public final TextView txtThoughtProcessStop;

  @NonNull
  public final TextView txtThoughtProcessTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private AreaMessageViewHeaderStreamBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgThoughtProcessChevron, @NonNull ImageView imgThoughtProcessIcon,
      @NonNull TextView linThoughtProcessContent, @NonNull LinearLayout streamHeaderInnerContainer,
      @NonNull LinearLayout streamHeaderOuterContainer, @NonNull TextView txtThoughtProcessStop,
      @NonNull TextView txtThoughtProcessTitle) {
    this.rootView = rootView;
    this.imgThoughtProcessChevron = imgThoughtProcessChevron;
    this.imgThoughtProcessIcon = imgThoughtProcessIcon;
    this.linThoughtProcessContent = linThoughtProcessContent;
    this.streamHeaderInnerContainer = streamHeaderInnerContainer;
    this.streamHeaderOuterContainer = streamHeaderOuterContainer;
    this.txtThoughtProcessStop = txtThoughtProcessStop;
    this.txtThoughtProcessTitle = txtThoughtProcessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewHeaderStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewHeaderStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params that
    // match the parent's type without adding the view. The addView below then attaches it only
    // when asked.
    View root = inflater.inflate(AppResources.layout.area_message_view_header_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewHeaderStreamBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup. When a lookup fails and control breaks out of the
    // block, the message below names exactly that view.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgThoughtProcessChevron;
      ImageView imgThoughtProcessChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgThoughtProcessChevron == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgThoughtProcessIcon;
      ImageView imgThoughtProcessIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgThoughtProcessIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linThoughtProcessContent;
      TextView linThoughtProcessContent = ViewBindings.findChildViewById(rootView, id);
      if (linThoughtProcessContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.streamHeaderInnerContainer;
      LinearLayout streamHeaderInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamHeaderInnerContainer == null) {
        break missingId;
      }

      // This one needs no lookup because the root is the outer container. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout streamHeaderOuterContainer = (LinearLayout) rootView;

      id = AppResources.ViewIds.txtThoughtProcessStop;
      TextView txtThoughtProcessStop = ViewBindings.findChildViewById(rootView, id);
      if (txtThoughtProcessStop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtThoughtProcessTitle;
      TextView txtThoughtProcessTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtThoughtProcessTitle == null) {
        break missingId;
      }

      return new AreaMessageViewHeaderStreamBinding((LinearLayout) rootView, imgThoughtProcessChevron,
          imgThoughtProcessIcon, linThoughtProcessContent, streamHeaderInnerContainer,
          streamHeaderOuterContainer, txtThoughtProcessStop, txtThoughtProcessTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
