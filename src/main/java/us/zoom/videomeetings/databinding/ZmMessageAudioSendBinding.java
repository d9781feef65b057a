/*
 * Gives typed access to every view of the zm_message_audio_send layout: avatar, play and pause
 * icons, slider, conversion text and progress panels, status and starred icons, meta view and two
 * view stubs. inflate attaches the layout to a caller's parent and then binds that parent, so the
 * parent becomes the root that getRoot returns. bind resolves each field by ID below the root in
 * one fixed order and throws a NullPointerException naming the first ID it cannot find, so the
 * private constructor only ever receives views that were found. The footer area is wrapped in its
 * own nested binding instead of a raw view.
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

public final class ZmMessageAudioSendBinding implements ViewBinding {
  /**
   * Root that the lookups in bind were made against; when the binding is created through inflate
   * this is the caller's parent, not a view inflated by this class.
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
   * Nested binding over the footer sub-view; callers reach its children through this object, and
   * it is built only after the footer view itself was found.
   */
  @NonNull
  public final AreaMessageViewFooterExtInfoBinding extInfoPanel;

  @NonNull
  public final MaxWidthRelativeLayout fileCardContainer;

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
  public final ProgressBar progressBar1;

  @NonNull
  public final ZMPrismSlider slider;

  @NonNull
  public final ViewStub stubFileDisplay;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final ZMPrismTextView time;

  @NonNull
  public final TextView txtVoicelength;

  @NonNull
  public final ViewStub vsHeader;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Only reached from bind after every raw lookup succeeded; it stores the references as given and
   * does no checks of its own.
   */
  private ZmMessageAudioSendBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull Barrier barrierBottom, @NonNull ZMPrismTextView convertText,
      @NonNull ProgressBar convertingProgress, @NonNull AreaMessageViewFooterExtInfoBinding extInfoPanel,
      @NonNull MaxWidthRelativeLayout fileCardContainer, @NonNull ImageView imgStatus,
      @NonNull ImageView imgVoice, @NonNull AdaptWidthLinearLayout panelConvertText,
      @NonNull LinearLayout panelConverted, @NonNull LinearLayout panelMessage,
      @NonNull AdaptWidthLinearLayout panelMessage2, @NonNull LinearLayout panelMessageBody,
      @NonNull ImageView pause, @NonNull ImageView play, @NonNull ProgressBar progressBar1,
      @NonNull ZMPrismSlider slider, @NonNull ViewStub stubFileDisplay,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull ZMPrismTextView time,
      @NonNull TextView txtVoicelength, @NonNull ViewStub vsHeader, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrierBottom = barrierBottom;
    this.convertText = convertText;
    this.convertingProgress = convertingProgress;
    this.extInfoPanel = extInfoPanel;
    this.fileCardContainer = fileCardContainer;
    this.imgStatus = imgStatus;
    this.imgVoice = imgVoice;
    this.panelConvertText = panelConvertText;
    this.panelConverted = panelConverted;
    this.panelMessage = panelMessage;
    this.panelMessage2 = panelMessage2;
    this.panelMessageBody = panelMessageBody;
    this.pause = pause;
    this.play = play;
    this.progressBar1 = progressBar1;
    this.slider = slider;
    this.stubFileDisplay = stubFileDisplay;
    this.subMsgMetaView = subMsgMetaView;
    this.time = time;
    this.txtVoicelength = txtVoicelength;
    this.vsHeader = vsHeader;
    this.zmMmStarred = zmMmStarred;
  }

  /**
   * Returns the stored root unchanged; after inflate this is the caller's parent ViewGroup rather
   * than a newly created view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves the layout's children under an already inflated view; the labeled block lets any
   * failed lookup jump straight to the error path with id still set to the ID that failed, so a
   * missing play icon, for example, leaves id equal to the play ID and the views found before it
   * are discarded.
   */
  @NonNull
  public static ZmMessageAudioSendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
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
      // The found footer view is handed to the nested binding class, and that class's result is
      // what the extInfoPanel field stores.
      AreaMessageViewFooterExtInfoBinding binding_extInfoPanel = AreaMessageViewFooterExtInfoBinding.bind(extInfoPanel);

      id = AppResources.ViewIds.fileCardContainer;
      MaxWidthRelativeLayout fileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileCardContainer == null) {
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

      id = AppResources.ViewIds.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.slider;
      ZMPrismSlider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // The resource ID is stub_file_display while the field is stubFileDisplay; the same
      // snake-to-camel mapping applies to zm_mm_starred below.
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

      id = AppResources.ViewIds.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when all checks above passed; argument order must match the constructor's
      // parameter order, since several parameters share a type and a swap would still compile.
      return new ZmMessageAudioSendBinding(rootView, avatarView, barrierBottom, convertText,
          convertingProgress, binding_extInfoPanel, fileCardContainer, imgStatus, imgVoice,
          panelConvertText, panelConverted, panelMessage, panelMessage2, panelMessageBody, pause,
          play, progressBar1, slider, stubFileDisplay, subMsgMetaView, time, txtVoicelength,
          vsHeader, zmMmStarred);
    }
    // Converts the numeric ID into its full resource name so the exception message is readable;
    // the thrown NullPointerException ends bind without returning a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmMessageAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here with a message
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and binding then runs on
    // parent, so the IDs are searched among all of parent's descendants, including any views it
    // already held.
    inflater.inflate(AppResources.layout.zm_message_audio_send, parent);
    return bind(parent);
  }
}
