/*
 * Binds the rich message layout, a LinearLayout root whose descendants carry message text, link
 * previews, multi-image, multi-file, restricted-file and video views, and a ViewStub for a file
 * card. inflate loads the layout and passes its root to bind. bind checks nine descendants in a
 * fixed order, stops at the first one missing and throws a NullPointerException with that ID's
 * resource name. Otherwise it wraps them in a holder whose fields never change afterwards. The
 * root is also exposed as bodyLayout, so getRoot and bodyLayout refer to the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessagePlayableVideoView;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout;

public final class AreaMessageViewBodyMessageLayoutRichBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by lookup.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final AdaptWidthLinearLayout linksLayout;

  @NonNull
  public final MessageMultiFileImprovementsLayout multiFileLayout;

  @NonNull
  public final MessageMultiImageImprovementsLayout multiImageLayout;

  @NonNull
  public final AdaptWidthLinearLayout panelLinkPreview;

  @NonNull
  public final ZMPrismTextView previewLabel;

  @NonNull
  public final MessageRestrictionFileImprovementsLayout restrictionFileLayout;

  /**
   * Holds the ViewStub found at bind time. Once inflated, a ViewStub removes itself from its
   * parent, so this reference never becomes the inflated card and then points at the detached
   * stub.
   */
  @NonNull
  public final ViewStub stubFileCardContainer;

  @NonNull
  public final CommonEmojiTextView tvMessage;

  @NonNull
  public final MessagePlayableVideoView vsVideoView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AreaMessageViewBodyMessageLayoutRichBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull AdaptWidthLinearLayout linksLayout,
      @NonNull MessageMultiFileImprovementsLayout multiFileLayout,
      @NonNull MessageMultiImageImprovementsLayout multiImageLayout,
      @NonNull AdaptWidthLinearLayout panelLinkPreview, @NonNull ZMPrismTextView previewLabel,
      @NonNull MessageRestrictionFileImprovementsLayout restrictionFileLayout,
      @NonNull ViewStub stubFileCardContainer, @NonNull CommonEmojiTextView tvMessage,
      @NonNull MessagePlayableVideoView vsVideoView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.linksLayout = linksLayout;
    this.multiFileLayout = multiFileLayout;
    this.multiImageLayout = multiImageLayout;
    this.panelLinkPreview = panelLinkPreview;
    this.previewLabel = previewLabel;
    this.restrictionFileLayout = restrictionFileLayout;
    this.stubFileCardContainer = stubFileCardContainer;
    this.tvMessage = tvMessage;
    this.vsVideoView = vsVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutRichBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutRichBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only supplies layout
    // params here. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.area_message_view_body_message_layout_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaMessageViewBodyMessageLayoutRichBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      // Cast rather than looked up, because findChildViewById skips the view it is called on. This
      // runs before id is first assigned, so a root of the wrong type throws ClassCastException,
      // not the missing-view error.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = AppResources.ViewIds.linksLayout;
      AdaptWidthLinearLayout linksLayout = ViewBindings.findChildViewById(rootView, id);
      if (linksLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.multiFileLayout;
      MessageMultiFileImprovementsLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiFileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.multiImageLayout;
      MessageMultiImageImprovementsLayout multiImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiImageLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelLinkPreview;
      AdaptWidthLinearLayout panelLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (panelLinkPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.previewLabel;
      ZMPrismTextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.restrictionFileLayout;
      MessageRestrictionFileImprovementsLayout restrictionFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictionFileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stubFileCardContainer;
      ViewStub stubFileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubFileCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      CommonEmojiTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsVideoView;
      // Checked last, so vsVideoView is reported missing only when all eight earlier views exist.
      MessagePlayableVideoView vsVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vsVideoView == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as the bodyLayout taken from it above.
      return new AreaMessageViewBodyMessageLayoutRichBinding((LinearLayout) rootView, bodyLayout,
          linksLayout, multiFileLayout, multiImageLayout, panelLinkPreview, previewLabel,
          restrictionFileLayout, stubFileCardContainer, tvMessage, vsVideoView);
    }
    // Only a break reaches here; the resource name of the first missing ID makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
