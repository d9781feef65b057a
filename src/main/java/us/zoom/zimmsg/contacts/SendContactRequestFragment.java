/*
 * Shows one contact card and lets the user send a contact request, either for an email address or
 * for a contact link that a view model decodes. Both flows start in runInitialAction, which runs
 * on every start and on retry. The email flow issues a buddy search and classifies the returned
 * buddy. The link flow waits for an observed ContactInfoResult and classifies the buddy behind its
 * user id. Messenger callbacks, routed through the static dispatch methods, then move the screen
 * between the panel states that setUiState shows. Fields set in onCreate, plus those written by
 * the search and decode results, are shared by every handler and decide what the add button does.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.Locale;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ContactDialogService;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ContactRequestViewModel;
import us.zoom.proguard.AvatarHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmSendContactRequestBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;
import us.zoom.zmsg.view.AvatarController;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * A dialog-capable fragment with one click handler for all its buttons. The layout binding only
 * exists between onCreateView and view teardown, so every UI method checks for null first.
 */
public class SendContactRequestFragment extends ZMDialogFragment implements View.OnClickListener {

  private static final String TAG = "SendContactRequestFragment";
  private static final String ARG_EMAIL = "arg_email";
  private static final String ARG_CONTACT_LINK = "arg_contact_link";
  /**
   * Panel states passed to setUiState; each one picks which layouts of the card are visible.
   */
  private static final int STATE_CONNECT = 0;
  private static final int STATE_ALREADY_CONNECTED = 1;
  private static final int STATE_REQUEST_SENT = 2;
  private static final int STATE_LOADING = 3;
  private static final int STATE_ERROR = 4;
  private static final int STATE_DECODE_ERROR = 5;
  /**
   * Error kinds for the decode error panel; only the invalid-code kind removes the retry option.
   */
  private static final int ERROR_NO_NETWORK = 100;
  private static final int ERROR_SERVER = 101;
  private static final int ERROR_INVALID_CODE = 102;

  /**
   * Created once in onCreate and registered with the listener manager; onDestroy removes this same
   * instance.
   */
  private IZoomMessengerUIListener uiListener;

  /**
   * Null until onCreateView, so any callback that arrives earlier changes nothing on screen.
   */
  @Nullable private ZmSendContactRequestBinding binding;
  @Nullable private ContactRequestViewModel viewModel;
  /**
   * Set only after a decode that succeeded; while it is non-null the add button sends the request
   * by the result's user id instead of by email.
   */
  @Nullable private IMProtos.ContactInfoResult contactInfoResult;
  @Nullable private String email;
  /**
   * Token returned by the last buddy search; a search callback that carries any other key is
   * ignored.
   */
  @Nullable private String searchKey;
  @Nullable private String contactLink;

  /**
   * Does nothing unless the context is a ZMActivity, because the hosting helper needs one.
   */
  public static void openForEmail(@Nullable Context context, @Nullable String email) {
    if (context == null) {
      return;
    }

    if (!(context instanceof ZMActivity)) {
      return;
    }

    Bundle args = new Bundle();
    args.putString(ARG_EMAIL, email);
    SimpleActivity.show((ZMActivity) context,
        SendContactRequestFragment.class.getName(), args, 0,
        3, false, 0);
  }

  public static void openForContactLink(@Nullable ZMActivity activity, @NonNull String contactLink) {
    if (activity == null) {
      return;
    }
    Bundle args = new Bundle();
    args.putString(ARG_CONTACT_LINK, contactLink);
    SimpleActivity.show(activity,
        SendContactRequestFragment.class.getName(), args, 0,
        3, false, 0);
  }

  /**
   * Same as openForContactLink, but also copies two event extras from the intent; when the intent
   * lacks them, the given defaults are stored.
   */
  public static void openForContactLinkWithIntent(@Nullable ZMActivity activity, @NonNull String contactLink, @NonNull Intent intent) {
    if (activity == null) {
      return;
    }

    Bundle args = new Bundle();
    args.putString(ARG_CONTACT_LINK, contactLink);
    args.putInt("event_location", intent.getIntExtra("event_location", 64));
    args.putInt("event_source", intent.getIntExtra("event_source", 14));
    SimpleActivity.show(activity,
            SendContactRequestFragment.class.getName(), args, 0,
            3, false, 0);
  }

  /**
   * A null result is shown as a server error, which offers retry. A non-zero result code is shown
   * as an invalid code, which offers only back. Only a zero result is kept and drawn on the card.
   */
  private void handleContactInfoResult(@Nullable IMProtos.ContactInfoResult result) {
    if (result == null) {
      Logger2.warn(TAG, "ContactInfoResult was null");
      setUiState(STATE_DECODE_ERROR);
      showDecodeLinkError(ERROR_SERVER);
      return;
    }

    int resultValue = result.getResult();
    if (resultValue != 0) {
      Logger2.warn(TAG, "ContactInfoResult result value was not XMPP_OK: %d", resultValue);
      setUiState(STATE_DECODE_ERROR);
      showDecodeLinkError(ERROR_INVALID_CODE);
      return;
    }

    Logger2.debug(TAG, result.toString());
    this.contactInfoResult = result;
    updateContactInfoUi(result);
  }

  /**
   * Chooses the card state from the local buddy with the result's user id. Most branches fall
   * through so that the card shows the name, title and avatar from the decoded result.
   */
  private void updateContactInfoUi(IMProtos.ContactInfoResult result) {
    if (binding == null) return;

    if (result == null) {
      Logger2.warn(TAG, "ContactInfoResult is null, can't update UI");
      setUiState(STATE_DECODE_ERROR);
      showDecodeLinkError(ERROR_SERVER);
      return;
    }

    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    // Returning here skips every setUiState call, so whatever panel was showing before, such as
    // loading, stays on screen.
    if (zoomMessenger == null) {
      Logger2.warn(TAG, "ZoomMessenger is null");
      return;
    }

    ContactDialogService iZmContactsService = ServiceHub.AccountHelper.getInstance().getContactDialogService();
    if (!iZmContactsService.isAvailable()) {
      Logger2.warn(TAG, "IZmMainService is null");
      return;
    }

    ZoomBuddy localBuddy = zoomMessenger.getBuddyWithJID(result.getUserId());
    // The user id has no local buddy yet, so the card offers connect and uses the decoded name and
    // avatar.
    if (localBuddy == null) {
      Logger2.warn(TAG, "Got a null buddy from getBuddyWithJid(%s)", result.getUserId());
      setUiState(STATE_CONNECT);
    } else {
      ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(localBuddy,
          ZoomMessengerHolder.getInstance());
      if (zmBuddyMetaInfo == null) {
        Logger2.warn(TAG, "Got a null ZmBuddyMetaInfo with jid ", localBuddy.getJid());
        return;
      }

      IBuddyExtendInfo mBuddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
      // The block check comes before the self check, so a blocked id shows the restriction text
      // even when other branches would match.
      if (mBuddyExtendInfo != null && mBuddyExtendInfo.isIMBlockedByIB()) {
        setUiState(STATE_ERROR);
        showRestriction(426);
        return;
      }

      // Determine if it is me
      if (ZoomMessengerHolder.getInstance().isMyself(result.getUserId())) {
        // Scanning one's own link shows one's own QR code and closes this screen, without drawing
        // the card.
        iZmContactsService.showMyQrCode(requireActivity());
        closeFragment();
        return;
      }
      // Determine if it is already my contact
      else if (zoomMessenger.isMyContact(result.getUserId()) && !localBuddy.isPending()) {
        setUiState(STATE_ALREADY_CONNECTED);
        updateBuddyUi(localBuddy);
        return;
      } else if (localBuddy.isPending()) {
        Logger2.debug(TAG, "ZoomBuddy isPending=true");
        setUiState(STATE_CONNECT);
      } else {
        // Set contact card to default state
        setUiState(STATE_CONNECT);
      }
    }

    // Update UI
    binding.tvName.setText(result.getName());
    binding.tvTitle.setText(result.getTitle());
    updateAvatar(result);
  }

  /**
   * Builds the avatar from the decoded name, with the user id passed next to it, and from the
   * result's avatar path.
   */
  private void updateAvatar(@NonNull IMProtos.ContactInfoResult result) {
    if (binding == null) {
      return;
    }

    // Update avatar
    AvatarController mAvatarController = AvatarHelper.getAvatarController(binding.avatarView);
    AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0);
    builder.setName(result.getName(), result.getUserId()).setLocalPath(result.getAvatar());
    mAvatarController.applyParamsBuilder(builder);
  }

  /**
   * Fills the card from a local buddy. Avatar data comes from the buddy's local contact when it
   * has one, otherwise from its avatar path and screen name. The already-connected hint is filled
   * in too.
   */
  private void updateBuddyUi(@Nullable ZoomBuddy buddy) {
    if (binding == null) return;

    if (buddy == null) {
      Logger2.warn(TAG, "invalid ZoomBuddy, can't update UI");
      return;
    }

    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
    MMBuddyItem item = new MMBuddyItem(ZoomMessengerHolder.getInstance(), buddy, metaInfo);

    AvatarController controller = AvatarHelper.getAvatarController(binding.avatarView);
    if (item.getLocalContact() != null) {
      controller.applyParamsBuilder(AvatarController.buildParamsBuilder(item.getLocalContact()));
    } else {
      AvatarController.ParamsBuilder builder = new AvatarController.ParamsBuilder(0);
      builder.setLocalPath(item.getAvatar()).setName(item.getScreenName(), item.getBuddyJid());
      controller.applyParamsBuilder(builder);
    }

    binding.tvName.setText(buddy.getScreenName());
    binding.tvTitle.setText(buddy.getJobTitle());
    binding.tvAlreadyConnected.setText(getString(
        AppResources.string.zm_qr_connect_hint_already_connected_580145,
            buddy.getScreenName()));
  }

  private void addContactByJid(@NonNull String jid) {
    addBuddyByJid(jid);
  }

  /**
   * Uses GONE rather than INVISIBLE so hidden panels take no space; null entries in the list are
   * skipped.
   */
  private void setViewsVisible(boolean visible, @NonNull View... views) {
    for (View view: views) {
      if (view != null) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
      }
    }
  }

  private void onSearchBuddyPicDownloaded(@Nullable String jid) {

  }

  private void onSearchBuddyByKey(String email, String name, String searchKey, int result) {
    if (!StringUtils.isSameString(searchKey, this.searchKey) || StringUtils.isEmpty(this.email)
        || !StringUtils.isSameString(email, this.email.toLowerCase(Locale.US).trim())) {
      return;
    }

    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) return;

    ContactDialogService iZmContactsService = ServiceHub.AccountHelper.getInstance().getContactDialogService();
    if (!iZmContactsService.isAvailable()) {
      return;
    }

    // Uses the first buddy in the messenger's current search data; when there is none, the
    // metaInfo is null and the lookup falls back to the email-to-JID route below.
    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
        getSearchedBuddy(),
        ZoomMessengerHolder.getInstance());
    if(metaInfo != null) {
      IBuddyExtendInfo mBuddyExtendInfo = metaInfo.getBuddyExtendInfo();
      if (mBuddyExtendInfo != null && mBuddyExtendInfo.isIMBlockedByIB()) {
        setUiState(STATE_ERROR);
        showRestriction(426);
        return;
      }

      // Counts as already connected only when the buddy is a contact, not pending and not a
      // personal contact; a pending buddy shows request sent, and anything else shows connect.
      if (zoomMessenger.isMyContact(metaInfo.getJid()) && !metaInfo.isPending() && !metaInfo.isPersonalContact()) {
        setUiState(STATE_ALREADY_CONNECTED);
        showBuddyByJid(metaInfo.getJid());
      }else if(metaInfo.isPending()){
        setUiState(STATE_REQUEST_SENT);
        showEmailAsName(this.email);
      }else {
        setUiState(STATE_CONNECT);
        showEmailAsName(this.email);
      }
    }else {
      // With no search hit, the email is mapped to a JID; when no JID or no local buddy is found,
      // connect is offered with the email used as the name.
      String jid = zoomMessenger.getNormalBuddyJIDForEmail(email);
      if (StringUtils.isEmpty(jid)) {
        setUiState(STATE_CONNECT);
        showEmailAsName(this.email);
        return;
      }

      ZoomBuddy localBuddy = zoomMessenger.getBuddyWithJID(jid);
      if (localBuddy == null) {
        setUiState(STATE_CONNECT);
        showEmailAsName(this.email);
      } else {
        ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(localBuddy,
            ZoomMessengerHolder.getInstance());
        if (zmBuddyMetaInfo != null) {
          IBuddyExtendInfo mBuddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
          if (mBuddyExtendInfo != null && mBuddyExtendInfo.isIMBlockedByIB()) {
            setUiState(STATE_ERROR);
            showRestriction(426);
            return;
          }
          // Same classification as above, but the card is filled from the local buddy rather than
          // from the email.
          if (zoomMessenger.isMyContact(jid) && !localBuddy.isPending()) {
            setUiState(STATE_ALREADY_CONNECTED);
            updateBuddyUi(localBuddy);
          }else if(localBuddy.isPending()){
            setUiState(STATE_REQUEST_SENT);
            updateBuddyUi(localBuddy);
          }else {
            setUiState(STATE_CONNECT);
            updateBuddyUi(localBuddy);
          }
        }
      }
    }
  }

  /**
   * Returns only the first buddy of the messenger's shared search data, or null when there is no
   * messenger, no search data or a zero count.
   */
  @Nullable
  private ZoomBuddy getSearchedBuddy() {
    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) return null;

    ZoomBuddySearchData searchData = zoomMessenger.getBuddySearchData();
    if (searchData == null) {
      Logger2.debug(TAG, "getSearchBuddyResult is null");
      return null;
    }

    if (searchData.getBuddyCount() > 0) {
      return searchData.getBuddyAt(0);
    }

    return null;
  }

  /**
   * Shows the email in place of a name and hides the title; an empty email changes nothing.
   */
  private void showEmailAsName(@Nullable String email) {
    if (binding == null) return;
    if (StringUtils.isEmpty(email)) {
      Logger2.warn(TAG, "email is null, can't update UI: %s", this.email);
      return;
    }

    // Update name and title
    binding.tvName.setText(email);
    binding.tvTitle.setVisibility(View.GONE);
  }

  /**
   * Does nothing once the fragment is detached. Shown as a dialog it dismisses itself; otherwise
   * it finishes the host activity.
   */
  private void closeFragment() {
    if (!isAdded()) return;

    if (getShowsDialog()) {
      dismiss();
    } else {
      requireActivity().finish();
    }
  }

  @Deprecated
  private void showRestriction(int error) {
    showRestrictionText(error);
  }

  /**
   * Picks the message for a restriction code: 424, 425 and 426 each have their own string, and
   * every other value gets the fallback string.
   */
  private void showRestrictionText(int error) {
    if (binding == null) return;

    String errorMessage;

    // 426 is also used when the buddy is blocked by an information barrier
    if (error == 424) {
      errorMessage = getString(AppResources.string.zm_mm_lbl_add_contact_restrict_150672);
    } else if (error == 425) {
      errorMessage = getString(AppResources.string.zm_mm_lbl_cannot_add_contact_48295);
    } else if (error == 426) {
      errorMessage = getString(AppResources.string.zm_mm_information_barries_add_contact_115072);
    } else {
      errorMessage = getString(AppResources.string.zm_mm_lbl_cannot_add_zoom_room_166926);
    }

    binding.tvConnectError.setText(errorMessage);
  }

  private void showConnectError() {
    if (binding == null) return;

    binding.tvConnectError.setText(AppResources.string.zm_qr_connect_error_580145);
  }

  /**
   * No-network and server errors show retry and cancel. Any other value shows only back, since
   * retrying an invalid code cannot succeed.
   */
  private void showDecodeLinkError(int errorType) {
    if (binding == null) return;

    if (ERROR_NO_NETWORK == errorType) {
      binding.tvDecodeLinkError.setText(AppResources.string.zm_qr_connect_error_no_network_610730);
      setViewsVisible(true, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
      setViewsVisible(false, binding.btnDecodeErrorBack);
    } else if (ERROR_SERVER == errorType) {
      binding.tvDecodeLinkError.setText(AppResources.string.zm_qr_connect_error_server_error_610730);
      setViewsVisible(true, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
      setViewsVisible(false, binding.btnDecodeErrorBack);
    } else {
      binding.tvDecodeLinkError.setText(AppResources.string.zm_qr_connect_error_code_invalid_610730);
      setViewsVisible(true, binding.btnDecodeErrorBack);
      setViewsVisible(false, binding.btnDecodeErrorRetry, binding.btnDecodeErrorCancel);
    }
  }

  /**
   * Each branch lists both what it shows and what it hides. tvTitle is shown only for
   * ALREADY_CONNECTED and hidden for CONNECT and REQUEST_SENT; the other states leave it as it
   * was. A value that matches no constant changes nothing.
   */
  private void setUiState(@IntRange(from = 0, to = 4) int state) {
    if (binding == null) return;

    if (state == STATE_CONNECT) {
      setViewsVisible(true, binding.llContactCardLayout, binding.llConnectBtnLayout);
      setViewsVisible(false, binding.llContactRequestLoading, binding.llContactRequestSentLayout,
          binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout,
          binding.tvConnectError, binding.tvTitle);
    } else if (state == STATE_ALREADY_CONNECTED) {
      setViewsVisible(true, binding.llContactCardLayout, binding.llAlreadyConnectedLayout, binding.tvTitle);
      setViewsVisible(false, binding.llContactRequestLoading, binding.llConnectBtnLayout,
          binding.tvConnectError, binding.llContactRequestSentLayout, binding.llDecodeLinkErrorLayout);
    } else if(state == STATE_REQUEST_SENT){
      setViewsVisible(true, binding.llContactCardLayout, binding.llContactRequestSentLayout);
      setViewsVisible(false, binding.llContactRequestLoading, binding.llConnectBtnLayout,
          binding.tvConnectError, binding.llAlreadyConnectedLayout,
          binding.llDecodeLinkErrorLayout, binding.tvTitle);
    } else if (state == STATE_LOADING) {
      setViewsVisible(true, binding.llContactRequestLoading);
      setViewsVisible(false, binding.llContactCardLayout, binding.llConnectBtnLayout,
          binding.tvConnectError, binding.llContactRequestSentLayout,
          binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout);
    } else if (state == STATE_ERROR) {
      setViewsVisible(true, binding.llContactCardLayout, binding.llConnectBtnLayout,
          binding.tvConnectError);
      setViewsVisible(false, binding.llContactRequestLoading, binding.llContactRequestSentLayout,
          binding.llAlreadyConnectedLayout, binding.llDecodeLinkErrorLayout);
    } else if (state == STATE_DECODE_ERROR) {
      setViewsVisible(true, binding.llDecodeLinkErrorLayout);
      setViewsVisible(false, binding.llContactRequestLoading, binding.llContactCardLayout,
          binding.llConnectBtnLayout, binding.llContactRequestSentLayout,
          binding.llAlreadyConnectedLayout, binding.tvConnectError);
    }
  }

  /**
   * Static entry points that pass listener and observer callbacks to the private handlers below.
   */
  public static void dispatchContactInfoResult(SendContactRequestFragment fragment, IMProtos.ContactInfoResult value) {
    fragment.handleContactInfoResult(value);
  }

  public static void dispatchSubscribeRequestSent(SendContactRequestFragment fragment, IMProtos.SubscribeRequestParam param) {
    fragment.Notify_SubscribeRequestSentV2(param);
  }

  public static void dispatchSubscriptionRestricted(SendContactRequestFragment fragment, IMProtos.SubscriptionReceivedParam param,
      int restrictResult) {
    fragment.Notify_SubscriptionIsRestrictV3(param, restrictResult);
  }

  public static void dispatchSearchBuddyByKey(SendContactRequestFragment fragment, String key, String reqId, String text1, int groupStatus) {
    fragment.onSearchBuddyByKey(key, reqId, text1, groupStatus);
  }

  public static void dispatchAddBuddyByEmail(SendContactRequestFragment fragment, String key, int reqId) {
    fragment.onAddBuddyByEmail(key, reqId);
  }

  public static void dispatchSearchBuddyPicDownloaded(SendContactRequestFragment fragment, String key) {
    fragment.onSearchBuddyPicDownloaded(key);
  }

  /**
   * 427 resends the request by the email in the callback and leaves the panels as they are. Every
   * other code, 428 included, ends in the error state with the text from showRestrictionText.
   */
  private void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int restrictResult) {
    if (param == null) return;

    if(restrictResult == 428){
      setUiState(STATE_ERROR);
    }else if(restrictResult == 427){
      sendBuddyRequestByEmail(param.getEmail());
      return;
    }
    setUiState(STATE_ERROR);
    showRestriction(restrictResult);
  }

  /**
   * A buddy in the same organisation is shown as already connected straight away. Otherwise a zero
   * result means the request was sent, and anything else shows the connect error.
   */
  private void Notify_SubscribeRequestSentV2(@Nullable IMProtos.SubscribeRequestParam param) {
    if (param == null) return;

    Logger2.debug(TAG, "Notify_SubscribeRequestSentV2, [isSameOrg:%s] [jid:%s] [email:%s]", param.getIsSameOrg(), param.getJid(), param.getEmail());
    if (param.getIsSameOrg()) {
      setUiState(STATE_ALREADY_CONNECTED);
      showBuddyByJid(param.getJid());
    } else {
      if (param.getResult() == 0) {
        setUiState(STATE_REQUEST_SENT);
        showEmailAsName(email);
      } else {
        setUiState(STATE_ERROR);
        showConnectError();
      }
    }
  }

  /**
   * A missing messenger changes nothing; a JID with no local buddy reaches updateBuddyUi as null,
   * which only logs.
   */
  private void showBuddyByJid(@Nullable String jid) {
    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) return;

    updateBuddyUi(zoomMessenger.getBuddyWithJID(jid));
  }

  /**
   * The email passed in is not used; the card shows this fragment's own email. A zero result means
   * sent, anything else shows the connect error.
   */
  private void onAddBuddyByEmail(@Nullable String email, int result) {
    if (result == 0) {
      setUiState(STATE_REQUEST_SENT);
      showEmailAsName(this.email);
    } else {
      setUiState(STATE_ERROR);
      showConnectError();
    }
  }

  /**
   * Only issues the request while the fragment is attached, and changes no UI here.
   */
  private void sendBuddyRequestByEmail(@Nullable String email) {
    if (isAdded()) {
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if (zoomMessenger != null) {
        zoomMessenger.addBuddyByEmail(email);
      }
    }
  }

  /**
   * Stops with the connect error when the messenger connection is not good. When there is no own
   * buddy or no external group, nothing happens and the panel stays as it was.
   */
  private void addBuddyByJid(@Nullable String buddyJid) {
    if (StringUtils.isEmpty(buddyJid)) {
      Logger2.error(TAG, "addBuddyByJid jid is null!");
      return;
    }

    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) return;

    if (!zoomMessenger.isConnectionGood()) {
      setUiState(STATE_ERROR);
      showConnectError();
      return;
    }

    final ZoomBuddy myBuddy = zoomMessenger.getMyself();
    if (myBuddy != null) {
      ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
      if (externalBuddyGroup != null) {
        // On success only the state changes; the card keeps the name already drawn from the
        // decoded result.
        if (externalBuddyGroup.addBuddyByJID(buddyJid, myBuddy.getScreenName(), null, null, null, null, 0)) {
          setUiState(STATE_REQUEST_SENT);
        } else {
          setUiState(STATE_ERROR);
          showConnectError();
        }
      }
    }
  }

  /**
   * Used by the add button in the email flow. It reuses the first result of the earlier search
   * rather than searching again, and it lower-cases and trims the email only for the JID lookup.
   */
  private void searchAndAddBuddy(@NonNull String email) {
    if(!isAdded()) return;

    if (StringUtils.isEmpty(email)) {
      return;
    }

    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    ContactDialogService iZmContactsService = ServiceHub.AccountHelper.getInstance().getContactDialogService();
    if (!iZmContactsService.isAvailable()) {
      return;
    }

    String key = email.toLowerCase(Locale.US).trim();
    ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
        getSearchedBuddy(),
        ZoomMessengerHolder.getInstance());
    if(metaInfo != null) {
      IBuddyExtendInfo mBuddyExtendInfo = metaInfo.getBuddyExtendInfo();
      if (mBuddyExtendInfo != null && mBuddyExtendInfo.isIMBlockedByIB()) {
        setUiState(STATE_ERROR);
        showRestriction(426);
        return;
      }
      // already my external contact
      if (zoomMessenger.isMyContact(metaInfo.getJid()) && !metaInfo.isPending() && !metaInfo.isPersonalContact()) {
        setUiState(STATE_ALREADY_CONNECTED);
        showBuddyByJid(metaInfo.getJid());
      } else if (metaInfo.isPending()) {
        // already requested, still pending
        setUiState(STATE_REQUEST_SENT);
        showEmailAsName(email);
      } else {
        addExternalBuddy(metaInfo);
      }
    }else {
      String jid = zoomMessenger.getNormalBuddyJIDForEmail(key);
      if (StringUtils.isEmpty(jid)) {
        // The email maps to no known JID, so a bare meta info is built with the normalised email
        // as both its account email and its screen name, and sent as an email request.
        ZmBuddyMetaInfo zmBuddyMetaInfo = new ZmBuddyMetaInfo(ZoomMessengerHolder.getInstance());
        zmBuddyMetaInfo.setAccoutEmail(key);
        zmBuddyMetaInfo.setScreenName(key);
        requestAddByEmail(zmBuddyMetaInfo);
        return;
      }

      ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
      // A JID with no local buddy ends the flow without any UI change.
      if (buddy == null) {
        return;
      }
      ZmBuddyMetaInfo zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy,
          ZoomMessengerHolder.getInstance());
      if (zmBuddyMetaInfo != null) {
        IBuddyExtendInfo mBuddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
        if (mBuddyExtendInfo != null && mBuddyExtendInfo.isIMBlockedByIB()) {
          setUiState(STATE_ERROR);
          showRestriction(426);
          return;
        }

        // already my contact
        if (zoomMessenger.isMyContact(jid) && !buddy.isPending() && !buddy.isPersonalContact()) {
          setUiState(STATE_ALREADY_CONNECTED);
          updateBuddyUi(buddy);
        } else if (buddy.isPending()) {
          setUiState(STATE_REQUEST_SENT);
          showEmailAsName(email);
        } else {
          requestAddByEmail(zmBuddyMetaInfo);
        }
      }
    }
  }

  /**
   * Adds a known JID to the external group, passing the buddy's screen name and email. On success
   * it shows request sent, refreshes that buddy's vCard and tells the buddy event listener.
   */
  private void addExternalBuddy(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if(zoomMessenger == null || buddyMetaInfo == null){
      return;
    }

    final ZoomBuddy myBuddy = zoomMessenger.getMyself();
    if (myBuddy != null) {
      ZoomMessengerExternalBuddyGroup externalBuddyGroup = zoomMessenger
          .getZoomMessengerExternalBuddyGroup();
      if (externalBuddyGroup != null) {
        String screenName = buddyMetaInfo.getScreenName();
        String accountEmail = buddyMetaInfo.getAccountEmail();
        if (externalBuddyGroup.addBuddyByJID(buddyMetaInfo.getJid(), myBuddy.getScreenName(), null,
            screenName, accountEmail, "", 1)) {
          setUiState(STATE_REQUEST_SENT);
          showEmailAsName(this.email);
          zoomMessenger.refreshBuddyVCard(buddyMetaInfo.getJid());
          ZoomMessengerHolder.getInstance().getBuddyEventListener().onAddBuddyByJid(StringUtils.safeString(buddyMetaInfo.getJid()));
        } else {
          setUiState(STATE_ERROR);
          showConnectError();
        }
      }
    }
  }

  /**
   * A true return only moves to the loading panel, and nothing in this method leaves it. A false
   * return shows the error state without any message text.
   */
  private void requestAddByEmail(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
    if (buddyMetaInfo != null) {
      String email = buddyMetaInfo.getAccountEmail();
      ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
      if(zoomMessenger != null && !StringUtils.isEmpty(email)){
        boolean belocal = zoomMessenger.addBuddyByEmailToXmpp(email);
        if (belocal) {
          setUiState(STATE_LOADING);
        } else {
          setUiState(STATE_ERROR);
        }
      }
    }
  }

  /**
   * Six buttons just close the screen. Add uses the decoded link result first and the email
   * second. Retry reruns the whole initial action.
   */
  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == AppResources.ViewIds.btnBack
        || viewId == AppResources.ViewIds.btn_cancel
        || viewId == AppResources.ViewIds.btn_done
        || viewId == AppResources.ViewIds.btn_done_connected
        || viewId == AppResources.ViewIds.btn_decode_error_back
        || viewId == AppResources.ViewIds.btn_decode_error_cancel) {
      closeFragment();
    } else if (viewId == AppResources.ViewIds.btn_add_contact) {
      if (contactInfoResult != null) {
        addContactByJid(contactInfoResult.getUserId());
      } else if (!StringUtils.isEmpty(email)) {
        searchAndAddBuddy(email);
      }
    } else if (viewId == AppResources.ViewIds.btn_decode_error_retry) {
      runInitialAction();
    }
  }

  /**
   * When both keys are present, the email wins and the contact link is not read. Missing arguments
   * are only logged, so the screen later logs that it has nothing to show.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle args = getArguments();
    if (args == null) {
      Logger2.error(TAG, "Email or Contact Link is missing or null");
    } else {
      if (args.containsKey(ARG_EMAIL)) {
        email = args.getString(ARG_EMAIL);
      } else if (args.containsKey(ARG_CONTACT_LINK)) {
        contactLink = args.getString(ARG_CONTACT_LINK);
      }
    }

    // Built once and kept, so the same instance is registered and removed. Every callback is
    // forwarded through the static dispatch methods.
    if (this.uiListener == null) {
      this.uiListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_SubscribeRequestSentV2(IMProtos.SubscribeRequestParam param) {
          dispatchSubscribeRequestSent(SendContactRequestFragment.this, param);
        }

        @Override
        public void Notify_SubscriptionIsRestrictV3(IMProtos.SubscriptionReceivedParam param, int reason) {
          dispatchSubscriptionRestricted(SendContactRequestFragment.this, param, reason);
        }

        @Override
        public void onAddBuddyByEmail(@Nullable String email, int result) {
          dispatchAddBuddyByEmail(SendContactRequestFragment.this, email, result);
        }

        @Override
        public void onSearchBuddyByKeyV2(@Nullable String key, String reqId, String buddies, int metaInfo, @NonNull MessengerInstance messengerInstance) {
          dispatchSearchBuddyByKey(SendContactRequestFragment.this, key, reqId, buddies, metaInfo);
        }

        @Override
        public void onSearchBuddyPicDownloaded(@Nullable String buddyJid) {
          dispatchSearchBuddyPicDownloaded(SendContactRequestFragment.this, buddyJid);
        }
      };
    }
    ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.uiListener);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The binding is created before any UI method can draw; on tablets the title bar is recoloured
    // and the back icon swapped.
    this.binding = ZmSendContactRequestBinding.inflate(inflater, container, false);

    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
      this.binding.panelTitleBar.setBackgroundColor(requireContext().getColor(AppResources.color.zm_white));
      this.binding.txtTitle.setTextColor(requireContext().getColor(AppResources.color.zm_v2_txt_primary));
      this.binding.btnBack.setImageDrawable(requireContext().getDrawable(AppResources.drawable.zm_ic_back_tablet));
    }

    // The ViewModel is scoped to the fragment, but the observer uses the view lifecycle, so decode
    // results stop arriving once the view is destroyed.
    this.viewModel = new ViewModelProvider(this).get(ContactRequestViewModel.class);
    viewModel.getContactInfoResult().observe(getViewLifecycleOwner(),
        result -> dispatchContactInfoResult(this, result));

    binding.btnBack.setOnClickListener(this);
    binding.btnAddContact.setOnClickListener(this);
    binding.btnCancel.setOnClickListener(this);
    binding.btnDone.setOnClickListener(this);
    binding.btnDoneConnected.setOnClickListener(this);
    binding.btnDecodeErrorRetry.setOnClickListener(this);
    binding.btnDecodeErrorBack.setOnClickListener(this);
    binding.btnDecodeErrorCancel.setOnClickListener(this);
    binding.btnDecodeErrorRetry.setOnClickListener(this);

    // Set default state
    setUiState(STATE_CONNECT);
    return this.binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the listener added in onCreate so the messenger stops calling into a destroyed
    // fragment.
    ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.uiListener);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so coming back to the screen searches or decodes again.
    runInitialAction();
  }

  /**
   * With no network the decode error panel offers retry whichever flow is active. Otherwise email
   * takes priority over the contact link, and the link path shows loading until the observed
   * result arrives.
   */
  private void runInitialAction() {
    if (this.viewModel != null && !this.viewModel.isNetworkAvailable()) {
      // No network access, show error screen
      setUiState(STATE_DECODE_ERROR);
      showDecodeLinkError(ERROR_NO_NETWORK);
    } else {
      if (!StringUtils.isEmpty(email)) {
        showEmailAsName(email);
        searchBuddyByEmail();
      } else if (!StringUtils.isEmpty(contactLink)) {
        setUiState(STATE_LOADING);
        if (this.viewModel != null) {
          this.viewModel.decodeContactLink(contactLink);
        }
      } else {
        Logger2.warn(TAG, "No Contact email or contact link given");
      }
    }
  }

  /**
   * Invalid or empty input and a missing binding return quietly, leaving the current panel;
   * otherwise it hides the keyboard and starts the search.
   */
  private void searchBuddyByEmail() {
    if (binding == null) {
      return;
    } else if (StringUtils.isEmpty(email)) {
      Logger2.warn(TAG, "email is empty or null: %s", email);
      return;
    } else if (!StringUtils.isValidEmail(email)) {
      Logger2.warn(TAG, "email string is not a valid email address: %s", email);
      return;
    }

    // Dismiss keyboard
    KeyboardUtils.hideSoftKeyboard(requireContext(), binding.getRoot());

    // Search by email
    ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
    if (zoomMessenger == null) {
      return;
    }

    // The returned key is what onSearchBuddyByKey matches against. An empty key means no search
    // was started, so the connect error is shown instead of loading.
    searchKey = zoomMessenger.searchBuddyByKeyV2(
        email.toLowerCase(Locale.US).trim(),
        "IMClient_SendContactRequestFragment"
    );
    if (StringUtils.isEmpty(searchKey)) {
      setUiState(STATE_ERROR);
      showConnectError();
    } else {
      setUiState(STATE_LOADING);
    }
  }
}
