/*
 * Binds a message text block made of a styled message view and a show-more label. This binding has
 * only a parent-taking inflate. The layout is inflated straight into parent and bind then runs on
 * parent, so getRoot returns the caller's container rather than a new view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateMessageTextLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedSpanBgTextView message;

  @NonNull
  public final TextView showMore;

  private ZmMmMessageTemplateMessageTextLayoutBinding(@NonNull View rootView,
      @NonNull RoundedSpanBgTextView message, @NonNull TextView showMore) {
    this.rootView = rootView;
    this.message = message;
    this.showMore = showMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateMessageTextLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.message;
      RoundedSpanBgTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showMore;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, which is what lets bind accept the parent
      // container passed from inflate.
      return new ZmMmMessageTemplateMessageTextLayoutBinding(rootView, message, showMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMmMessageTemplateMessageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at run time; a null parent fails here
    // with the name "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_mm_message_template_message_text_layout, parent);
    // Binds parent rather than a separate inflated root because the layout's views were added into
    // parent; message and showMore are then searched among parent's children.
    return bind(parent);
  }
}
