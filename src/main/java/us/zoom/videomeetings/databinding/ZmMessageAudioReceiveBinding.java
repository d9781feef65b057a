/*
 * Binds the views of a received audio-message layout that is inflated directly into a caller's
 * container, which then acts as the binding root. inflate attaches the layout to the parent and
 * passes that parent to bind. bind looks up twenty-three views by id in a fixed sequence and wraps
 * the extInfoPanel view in an AreaMessageViewFooterExtInfoBinding. It then passes the results to
 * the private constructor. A binding is returned only when every lookup succeeds; otherwise a
 * NullPointerException names the first missing view's resource. The fields are final, so they keep
 * the views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.slider.ZMPrismSlider;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.MaxWidthRelativeLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessageAudioReceiveBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type because, after inflate, this is the caller's parent
   * container rather than a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ZMPrismTextView convertText;

  @NonNull
  public final ProgressBar convertingProgress;

  /**
   * Stores a nested binding made from the extInfoPanel view, not the view itself, so the footer's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

  @NonNull
  public final ImageView imgAudioRedDot;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final AdaptWidthLinearLayout panelConvertText;

  @NonNull
  public final LinearLayout panelConverted;

  @NonNull
  public final LinearLayout panelMessage;

  @NonNull
  public final AdaptWidthLinearLayout panelMessage2;

  @NonNull
  public final LinearLayout panelMessageBody;

  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ZMPrismSlider slider;

  /**
   * A ViewStub is removed from its parent when inflated. After inflation this field still holds
   * the detached stub, not the view that replaced it.
   */
  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ZMPrismTextView time;

  @NonNull
  public final TextView txtVoicelength;

  /**
   * Subject to the same ViewStub rule as stubFileDisplay.
   */
  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageAudioReceiveBinding(@NonNull View rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull Barrier barrierBottom,
      @NonNull ZMPrismTextView convertText, @NonNull ProgressBar convertingProgress,
      @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull MaxWidthRelativeLayout fileCardContainer, @NonNull ImageView imgAudioRedDot,
      @NonNull ImageView imgStatus, @NonNull ImageView imgVoice,
      @NonNull AdaptWidthLinearLayout panelConvertText, @NonNull LinearLayout panelConverted,
      @NonNull LinearLayout panelMessage, @NonNull AdaptWidthLinearLayout panelMessage2,
      @NonNull LinearLayout panelMessageBody, @NonNull ImageView pause, @NonNull ImageView play,
      @NonNull ZMPrismSlider slider, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ZMPrismTextView time,
      @NonNull TextView txtVoicelength, @NonNull ViewStub vsHeader,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.convertText = convertText;
    this.convertingProgress = convertingProgress;
    this.extInfoPanel = extInfoPanel;
    this.fileCardContainer = fileCardContainer;
    this.imgAudioRedDot = imgAudioRedDot;
    this.imgStatus = imgStatus;
    this.imgVoice = imgVoice;
    this.panelConvertText = panelConvertText;
    this.panelConverted = panelConverted;
    this.panelMessage = panelMessage;
    this.panelMessage2 = panelMessage2;
    this.panelMessageBody = panelMessageBody;
    this.pause = pause;
    this.play = play;
    this.slider = slider;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.time = time;
    this.txtVoicelength = txtVoicelength;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view handed to bind. When built through inflate, this is the parent container,
    // which can contain siblings outside this layout.
    return rootView;
  }

  @NonNull
  public static ZmMessageAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard, since the @NonNull annotation alone does not stop a null argument. A null
    // parent would leave no container to inflate into or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the new views to parent instead of
    // returning a separate root. bind must therefore search from parent.
    inflater.inflate(AppResources.layout.zm_message_audio_receive, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMessageAudioReceiveBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id set.
    int id;
    missingId: {
      // The id is assigned before each lookup, so after a break it names the failed view. For
      // example, if only play is missing, avatarView through pause are found, id stays at
      // AppResources.ViewIds.play, and the lookups from slider onward never run.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.convertText;
      ZMPrismTextView convertText = ViewBindings.findChildViewById(rootView, id);
      if (convertText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.convertingProgress;
      ProgressBar convertingProgress = ViewBindings.findChildViewById(rootView, id);
      if (convertingProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.extInfoPanel;
      View extInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (extInfoPanel == null) {
        break missingId;
      }
      // The nested binding is built immediately after its container is found, before
      // fileCardContainer is looked up. Any exception it raises therefore pre-empts checks of the
      // later ids.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAudioRedDot;
      ImageView imgAudioRedDot = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioRedDot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgVoice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConvertText;
      AdaptWidthLinearLayout panelConvertText = ViewBindings.findChildViewById(rootView, id);
      if (panelConvertText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConverted;
      LinearLayout panelConverted = ViewBindings.findChildViewById(rootView, id);
      if (panelConverted == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      LinearLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage2;
      AdaptWidthLinearLayout panelMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessageBody;
      LinearLayout panelMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (panelMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = AppResources.ViewIds.slider;
      ZMPrismSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The resource id stub_file_display feeds the stubFileDisplay field. A failure message shows
      // the resource name, not the field name.
      id = AppResources.ViewIds.stub_file_display;
      ViewStub stubFileDisplay = ViewBindings.findChildViewById(rootView, id);
      if (stubFileDisplay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time;
      ZMPrismTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVoicelength;
      TextView txtVoicelength = ViewBindings.findChildViewById(rootView, id);
      if (txtVoicelength == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsHeader;
      ViewStub vsHeader = ViewBindings.findChildViewById(rootView, id);
      if (vsHeader == null) {
        break missingId;
      }

      // Likewise, zm_mm_starred is the resource behind the zmMmStarred field, and that resource
      // name is what appears in the exception text.
      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Only reached after all twenty-three lookups succeed. The nested footer binding takes the
      // place of the raw extInfoPanel view in the argument list.
      return new ZmMessageAudioReceiveBinding(rootView, avatarView, barrierBottom, convertText,
          convertingProgress, binding_extInfoPanel, fileCardContainer, imgAudioRedDot, imgStatus,
          imgVoice, panelConvertText, panelConverted, panelMessage, panelMessage2, panelMessageBody,
          pause, play, slider, stubFileDisplay, subMsgMetaView, time, txtVoicelength, vsHeader,
          zmMmStarred);
    }
    // Only reached by a break. getResourceName turns the id left by the failed lookup into a
    // readable resource name, and the NullPointerException reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
