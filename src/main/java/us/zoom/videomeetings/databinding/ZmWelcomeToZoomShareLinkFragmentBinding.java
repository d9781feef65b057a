/*
 * Wraps the zm_welcome_to_zoom_share_link_fragment layout under a ConstraintLayout root. It
 * resolves eight child views into public final fields: back and close buttons, an image, title and
 * message text, two more buttons and a right-side frame. inflate builds the tree, may attach it to
 * a parent, and passes it to bind. bind either returns a binding with every field set or throws on
 * the first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmWelcomeToZoomShareLinkFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the passed view to ConstraintLayout, so
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button noThanksBtn;

  @NonNull
  public final Button requestToJoinBtn;

  @NonNull
  public final FrameLayout rightButton;

  @NonNull
  public final TextView title;

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup viewGroup, boolean z) {
    // The parent only supplies layout params here. If z is true, the parent must be non-null,
    // since the root is then added to it before bind runs.
    View root = layoutInflater.inflate(R.layout.zm_welcome_to_zoom_share_link_fragment, viewGroup, false);
    if (z) {
      viewGroup.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  private ZmWelcomeToZoomShareLinkFragmentBinding(@NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imageButton, @NonNull Button button, @NonNull ImageView imageView,
      @NonNull TextView textView, @NonNull Button button2, @NonNull Button button3,
      @NonNull FrameLayout frameLayout, @NonNull TextView textView2) {
    this.rootView = constraintLayout;
    this.btnBack = imageButton;
    this.btnClose = button;
    this.imageView = imageView;
    this.message = textView;
    this.noThanksBtn = button2;
    this.requestToJoinBtn = button3;
    this.rightButton = frameLayout;
    this.title = textView2;
  }

  @NonNull
  public static ZmWelcomeToZoomShareLinkFragmentBinding bind(@NonNull View view) {
    // id is set before each lookup so that, if the lookup fails, the exception below reports
    // exactly that id.
    int id = R.id.btnBack;
    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
    if (imageButton != null) {
      id = R.id.btnClose;
      Button button = (Button) ViewBindings.findChildViewById(view, id);
      if (button != null) {
        // Layout ids in snake_case map to camelCase fields: image_view fills imageView,
        // no_thanks_btn fills noThanksBtn and request_to_join_btn fills requestToJoinBtn.
        id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
          id = R.id.message;
          TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
          if (textView != null) {
            id = R.id.no_thanks_btn;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
              id = R.id.request_to_join_btn;
              Button button3 = (Button) ViewBindings.findChildViewById(view, id);
              if (button3 != null) {
                id = R.id.rightButton;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                  id = R.id.title;
                  TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                  if (textView2 != null) {
                    // The three Buttons are told apart only by position: button becomes btnClose,
                    // button2 noThanksBtn and button3 requestToJoinBtn. Reordering them would
                    // compile yet bind the wrong views.
                    return new ZmWelcomeToZoomShareLinkFragmentBinding((ConstraintLayout) view, imageButton, button, imageView, textView, button2, button3, frameLayout, textView2);
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, if title alone is missing, every earlier check passes, id ends as R.id.title,
    // and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
