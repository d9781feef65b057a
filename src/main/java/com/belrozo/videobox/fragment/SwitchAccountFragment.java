/*
 * Shows the stored accounts and lets the user switch to one, add a new one, or sign out of the
 * selected ones. The page mode (history, switch or sign-out) comes from the pageName and
 * showBottom arguments. A switch or add request first records its target in the pending fields. If
 * the messenger is signed on, a connecting dialog is shown and the fragment waits for PT app event
 * 70 (registerSinkBeforeLogout) or for connectTimeoutTask after five seconds; otherwise it logs
 * out at once. Sign-out either removes accounts locally or runs a full logout, which event 1
 * completes in registerSinkLogout.
 */
package com.belrozo.videobox.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.SwitchAccountActivity;
import com.belrozo.videobox.fragment.adapter.SwitchAccountListAdapter;
import com.belrozo.videobox.login.AuthFailedDialog;
import com.belrozo.videobox.ptapp.LogoutHandler;
import com.belrozo.videobox.util.ZMAppPropDataHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import us.zoom.intunelib.ZmIntuneLoginManager;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.model.UserAccount;
import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.CredentialStore;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.LoginFailListener;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.LoginRestrictionUtils;
import us.zoom.proguard.ActivityAnimationHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Receives PT app events and login failures once onCreateView registers it with mainService;
 * onDestroy unregisters it. Button clicks reach it through onClick.
 */
public class SwitchAccountFragment extends ZMDialogFragment implements View.OnClickListener, PTUIListener, LoginFailListener {
   private static final String TAG = "SwitchAccountFragment";
   private static final long TIMEOUT_MS = 5000L;
   private static final String SELECT_ACCOUNT_LIST_KEY = "select_account_list";
   private static final String ALL_ACCOUNT_LIST_KEY = "all_account_list";
   /**
    * A string resource id with two uses: it is the top bar title, and comparing it with
    * zm_btn_switch_account picks the switch page over the sign-out page.
    */
   private int pageName;
   private Button signOutButton;
   private boolean isBusy = false;
   /**
    * False means the history page, where updateViews hides both the bottom layout and the select
    * layout.
    */
   private boolean showBottom = true;
   private Button addAccountButton;
   private RecyclerView recyclerView;
   private LinearLayout selectAccountLayout;
   private LinearLayout bottomLayout;
   private SwitchAccountListAdapter adapter;
   /**
    * The ticked accounts. updateSignOutButton replaces this list whole, and a null value means
    * nothing is selected.
    */
   private ArrayList<UserAccount> selectedAccounts;

   @Nullable
   private List<UserAccount> allAccounts;
   /**
    * Target of a switch that is waiting on the messenger. Together with pendingSnsType and
    * pendingUrl it is reset to 102 and empty strings, the state that registerSinkBeforeLogout
    * treats as nothing pending.
    */
   private String pendingUid = "";
   @Nullable
   private IMainService mainService;
   private int pendingSnsType = 102;
   private String pendingUrl = "";
   private Button selectAllButton;
   @Nullable
   private IZmZRService zrService;
   /**
    * True when the pending request is add-account, which ends on a blank login screen, and false
    * when it is a switch to a stored account; the timeout task and registerSinkBeforeLogout branch
    * on it.
    */
   private boolean pendingSwitch = false;
   @androidx.annotation.Nullable
   private LoginApp loginApp;
   /**
    * Derived in onCreateView from showBottom and pageName; it decides sign-out behaviour,
    * pre-selection and the first item's divider spacing.
    */
   SwitchAccountListAdapter.SwitchAccountPageType pageType;
   /**
    * Flipped by onSelectAllClick, then recomputed by updateSelectAllLabel from the selection and
    * list sizes.
    */
   private boolean allSelected;
   /**
    * Set by signOutSelectedAccounts when the selection contains the active account; it then leads
    * to the full logout path.
    */
   boolean hasCurrentAccount;
   /**
    * Created with the no-argument constructor, so it posts to the looper of the thread that built
    * the fragment. It carries only connectTimeoutTask, and onDestroy clears it.
    */
   private Handler handler;
   @androidx.annotation.NonNull
   private Runnable connectTimeoutTask;

   public SwitchAccountFragment() {
      this.pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
      this.allSelected = false;
      this.hasCurrentAccount = false;
      this.handler = new Handler();
      // Runs when the messenger did not log out in time after a switch or add-account request
      this.connectTimeoutTask = new Runnable() {
         @Override
         public void run() {
            // Whatever else happens, the timeout first removes the connecting dialog that
            // doSwitchAccount or logoutAndLogin showed.
            SwitchAccountFragment.this.showConnectingDialog(false);
            // Acts only while web sign-on or authentication is still active; otherwise the only
            // effect is the hidden dialog.
            if (SwitchAccountFragment.this.loginApp != null && (SwitchAccountFragment.this.loginApp.isWebSignedOn() || SwitchAccountFragment.this.loginApp.isAuthenticating())) {
               IIMChatService zoomMessengerFactory = (IIMChatService)ServiceLocator2.getInstance().getService(IIMChatService.class);
               if (zoomMessengerFactory != null && zoomMessengerFactory.getZoomMessenger() != null) {
                  ZoomMessenger zoomMessenger = (ZoomMessenger)zoomMessengerFactory.getZoomMessenger();
                  if (zoomMessenger != null) {
                     // If the messenger has connected before and its connection is good or there
                     // is no stream conflict, the user is offered a retry instead of a forced
                     // local logout.
                     if (zoomMessengerFactory.hasEverConnected() && (zoomMessenger.isConnectionGood() || !zoomMessenger.isStreamConflict())) {
                        if (SwitchAccountFragment.this.getActivity() != null) {
                           SwitchAccountRetryDialog.showRetryDialog(SwitchAccountFragment.this.getActivity(), new SwitchAccountRetryDialog.RetryListener() {
                              @Override
                              public void retry() {
                                 // A retry repeats the same kind of request. The pending fields
                                 // are still set on this branch, so doSwitchAccount gets the same
                                 // target and arms a new timeout.
                                 if (SwitchAccountFragment.this.pendingSwitch) {
                                    SwitchAccountFragment.this.logoutAndLogin();
                                 } else {
                                    int snsType = SwitchAccountFragment.this.pendingSnsType;
                                    String uid = SwitchAccountFragment.this.pendingUid;
                                    String url = SwitchAccountFragment.this.pendingUrl;
                                    SwitchAccountFragment.this.doSwitchAccount(uid, snsType, url);
                                 }

                              }
                           });
                        }
                     } else {
                        // Forced path: log out, clear the login state and notify the ZR service.
                        // What comes next runs only if doLogout reported success.
                        boolean doLogout = LogoutHandler.getInstance().doLogout(1);
                        SwitchAccountFragment.this.loginApp.clearLoginState();
                        IZmZRService zmZrService = SwitchAccountFragment.this.zrService;
                        if (zmZrService != null) {
                           zmZrService.onLogout();
                        }

                        // For a switch, the pending target is reset to none whether or not the
                        // logout succeeded, so a later event 70 will not switch again.
                        if (!SwitchAccountFragment.this.pendingSwitch) {
                           if (doLogout) {
                              String uid = SwitchAccountFragment.this.pendingUid;
                              String url = SwitchAccountFragment.this.pendingUrl;
                              SwitchAccountFragment.this.switchAccountNow(SwitchAccountFragment.this.pendingSnsType, uid, url);
                           }

                           SwitchAccountFragment.this.pendingSnsType = 102;
                           SwitchAccountFragment.this.pendingUid = "";
                           SwitchAccountFragment.this.pendingUrl = "";
                        } else {
                           // For add-account, the flag is cleared before the login screen opens
                           // with no prefilled name, no fingerprint prompt and no cache load.
                           SwitchAccountFragment.this.pendingSwitch = false;
                           if (doLogout) {
                              Bundle bundle = new Bundle();
                              bundle.putBoolean("need_show_fingerprint", false);
                              bundle.putString("prefill_name", "");
                              bundle.putBoolean("need_load_cache", false);
                              LoginActivity.show(SwitchAccountFragment.this.getContext(), false, bundle);
                              SwitchAccountFragment.this.finishSwitchActivity();
                           }
                        }
                     }
                  }
               }
            }

         }
      };
   }

   /**
    * Creates the fragment with the two arguments that onCreateView reads on first creation, then
    * adds it over the activity content through replaceWithSignup. For example, pageName
    * zm_btn_switch_account with showBottom true gives the switch page.
    */
   public static void showInActivity(ZMActivity activity, int pageName, boolean showBottom) {
      SwitchAccountFragment fragment = new SwitchAccountFragment();
      Bundle bundle = new Bundle();
      bundle.putInt("pageName", pageName);
      bundle.putBoolean("showBottom", showBottom);
      Logger2.a(TAG, "showInActivity pageName = " + pageName + " showBottomView = " + showBottom);
      fragment.setArguments(bundle);
      (new FragmentTransactionRunner(activity.getSupportFragmentManager())).run(transaction -> replaceWithSignup(fragment, transaction));
   }

   /**
    * Adapter selection callback. updateSignOutButton stores the list as the selection, and then
    * the select-all label is recomputed against the full list size.
    */
   private void setSelectedAccounts(ArrayList accounts) {
      this.updateSignOutButton(accounts);
      this.updateSelectAllLabel();
   }

   /**
    * Sends the interact and action codes to mainService tracking with fixed leading arguments;
    * nothing is tracked when mainService is missing.
    */
   private void trackSigninInteract(int interact, int action) {
      if (this.mainService != null) {
         this.mainService.trackingSigninInteract(67, 68, 2, action, interact);
      }
   }

   /**
    * The target is stored before branching because the timeout task and registerSinkBeforeLogout
    * read it later. When loginApp.isIMSignedOn() holds and a messenger exists, this waits for event 70 with a
    * five second timeout. Otherwise it logs out and switches at once.
    */
   private void doSwitchAccount(@androidx.annotation.Nullable String uid, int snsType, String url) {
      Logger2.a(TAG, "doSwitchAccount");
      this.trackSigninInteract(299, 87);
      this.pendingUid = uid;
      this.pendingSnsType = snsType;
      this.pendingUrl = url;
      // Clearing this marks the request as a switch, so the timeout and event 70 handlers use the
      // stored target and do not open a blank login screen.
      this.pendingSwitch = false;
      IIMChatService zoomMessengerFactory = (IIMChatService)ServiceLocator2.getInstance().getService(IIMChatService.class);
      // Nothing happens, and no dialog is shown, when mainService, loginApp or the chat service is
      // missing.
      if (this.mainService != null && this.loginApp != null && zoomMessengerFactory != null) {
         if (this.loginApp.isIMSignedOn() && zoomMessengerFactory.hasZoomMessenger()) {
            // Cancels any earlier timeout so that only one is pending while the dialog waits for
            // event 70.
            if (this.connectTimeoutTask != null) {
               this.handler.removeCallbacks(this.connectTimeoutTask);
            }

            this.showConnectingDialog(true);
            this.handler.postDelayed(this.connectTimeoutTask, 5000L);
         } else {
            // Immediate path when the messenger is not signed on. The switch is attempted only if
            // doLogout succeeds.
            boolean doLogout = LogoutHandler.getInstance().doLogout(1);
            this.loginApp.clearLoginState();
            IZmZRService zmZrService = (IZmZRService)ServiceLocator2.getInstance().getService(IZmZRService.class);
            if (zmZrService != null) {
               zmZrService.onLogout();
            }

            if (doLogout) {
               this.switchAccountNow(this.pendingSnsType, this.pendingUid, this.pendingUrl);
            }

            // The target is reset right after, so later events have nothing left to act on.
            this.pendingSnsType = 102;
            this.pendingUid = "";
            this.pendingUrl = "";
         }
      }

   }

   /**
    * Runs the switch through the PBX service callback in onAccountItemClick.
    */
   private void switchAccountTo(String uid, int snsType, String url) {
      this.doSwitchAccount(uid, snsType, url);
   }

   /**
    * Does nothing when there is no data network, since isNetworkUnavailable has already shown an
    * alert. For an SNS item the switch runs here, possibly after the PBX service's check. For any
    * other item the login state is cleared and the target goes back to the calling activity.
    */
   private void onAccountItemClick(boolean isSns, String uid, int snsType, String url) {
      Logger2.a(TAG, "click switch account item " + isSns + " snsType=" + snsType);
      if (!this.isNetworkUnavailable()) {
         if (isSns) {
            IPBXService pbxService = (IPBXService)ServiceLocator2.getInstance().getService(IPBXService.class);
            if (pbxService != null && pbxService.needConfirmCQOptBeforeLogout()) {
               pbxService.checkAutoOptOutCQBeforeLogout(this.getActivity(), () -> this.switchAccountTo(uid, snsType, url));
            } else {
               this.doSwitchAccount(uid, snsType, url);
            }

         } else {
            this.trackSigninInteract(299, 87);
            Logger2.a(TAG, "switch account logout");
            if (this.zrService != null) {
               this.zrService.onLogout();
            }

            if (this.loginApp != null) {
               this.loginApp.clearLoginState();
            }

            if (this.getActivity() != null) {
               Intent intent = new Intent();
               intent.putExtra("snsType", snsType);
               intent.putExtra("sUid", uid);
               intent.putExtra("sUrl", url);
               // -1 is Activity.RESULT_OK; the caller reads the extras snsType, sUid and sUrl to
               // continue the switch itself.
               this.getActivity().setResult(-1, intent);
               this.getActivity().finish();
            }

         }
      }
   }

   /**
    * Event 1 handler. The work is pushed to the fragment's event task manager, so it runs when the
    * fragment can take it, and it acts only on the sign-out page.
    */
   public void registerSinkLogout(long result) {
      this.getNonNullEventTaskManagerOrThrowException().push("sinkLogout", new EventTask("sinkLogout") {
         @Override
         public void run(@androidx.annotation.NonNull EventTarget target) {
            if (target instanceof SwitchAccountFragment) {
               SwitchAccountFragment.this.showConnectingDialog(false);
               if (SwitchAccountFragment.this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout) {
                  // Uses the selection kept from the sign-out request. It must run before
                  // updateSignOutButton(null) below, which clears that selection.
                  Iterator iterator = SwitchAccountFragment.this.selectedAccounts.iterator();

                  while(iterator.hasNext()) {
                     UserAccount account = (UserAccount)iterator.next();
                     if (SwitchAccountFragment.this.loginApp != null) {
                        SwitchAccountFragment.this.loginApp.removeAccount(account.snsType, account.zoomUid, account.url);
                     }

                     if (SwitchAccountFragment.this.allAccounts != null) {
                        SwitchAccountFragment.this.allAccounts.remove(account);
                     }
                  }

                  SwitchAccountFragment.this.updateViews(false);
                  SwitchAccountFragment.this.updateSignOutButton((ArrayList)null);
                  // The argument is always true here, because this block runs only on the sign-out
                  // page.
                  SwitchAccountFragment.this.refreshAccountList(SwitchAccountFragment.this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
                  // After the list is updated, the waiting dialog is closed and finishAfterLogout
                  // may leave for the welcome screen.
                  SwitchAccountFragment.this.handleWebLogout(result);
               }

            }
         }
      });
   }

   /**
    * The tag is the fragment's own class name, as for the other pages shown over android.R.id.content.
    */
   private static void replaceWithSignup(SwitchAccountFragment fragment, FragmentTransactionHelper transaction) {
      // The fragment is added, not replaced, so any content already in android.R.id.content stays
      // below it.
      transaction.setReorderingAllowed(true);
      transaction.add(android.R.id.content, fragment, SwitchAccountFragment.class.getName());
   }

   /**
    * Closes the confirm dialog and records the cancel interaction; the selection is kept.
    */
   private void onCancelDialogClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.trackSigninInteract(308, 88);
   }

   /**
    * When the PBX service asks for confirmation, the sign-out runs only through its callback;
    * otherwise it runs at once.
    */
   private void onConfirmLogoutClick(DialogInterface dialog, int which) {
      IPBXService ipbxService = (IPBXService)ServiceLocator2.getInstance().getService(IPBXService.class);
      if (ipbxService != null && ipbxService.needConfirmCQOptBeforeLogout()) {
         ipbxService.checkAutoOptOutCQBeforeLogout(this.getActivity(), () -> this.signOutSelectedAccounts());
      } else {
         this.signOutSelectedAccounts();
      }
   }

   /**
    * Add-account path, built like doSwitchAccount but ending on a blank LoginActivity. When the
    * messenger is signed on it waits for event 70 or the timeout, and both check pendingSwitch,
    * which onAddAccountClick sets first.
    */
   private void logoutAndLogin() {
      IIMChatService zoomMessengerFactory = (IIMChatService)ServiceLocator2.getInstance().getService(IIMChatService.class);
      if (this.mainService != null && this.loginApp != null && zoomMessengerFactory != null) {
         if (this.loginApp.isIMSignedOn() && zoomMessengerFactory.hasZoomMessenger()) {
            if (this.connectTimeoutTask != null) {
               this.handler.removeCallbacks(this.connectTimeoutTask);
            }

            this.showConnectingDialog(true);
            this.handler.postDelayed(this.connectTimeoutTask, 5000L);
         } else {
            boolean doLogout = LogoutHandler.getInstance().doLogout(1);
            this.loginApp.clearLoginState();
            if (this.zrService != null) {
               this.zrService.onLogout();
            }

            if (doLogout) {
               Bundle bundle = new Bundle();
               bundle.putBoolean("need_show_fingerprint", false);
               bundle.putString("prefill_name", "");
               bundle.putBoolean("need_load_cache", false);
               LoginActivity.show(this.getContext(), false, bundle);
               this.finishSwitchActivity();
            }
         }
      }

   }

   /**
    * Skipped when mainService is missing or reports a stream conflict before logout. Otherwise the
    * other opt-in activities close, the welcome screen opens and this activity finishes.
    */
   private void finishAfterLogout() {
      if (this.mainService != null && !this.mainService.isStreamConflictPreLogout()) {
         this.finishOtherActivities();
         if (this.getActivity() != null) {
            this.mainService.showWelcomeActivity(this.getActivity(), false, false);
            this.getActivity().finish();
         }

      }
   }

   /**
    * Clears the stored preference key only when it is present.
    */
   private static void removeCommonAreaTokenKey() {
      if (PreferenceUtil.containsKey("zm_common_area_token")) {
         PreferenceUtil.clearKeys("zm_common_area_token");
      }

   }

   /**
    * Walks the in-process activity stack from index count-1 down to 0 and finishes each activity,
    * other than the front one, whose shouldFinishWhenLoginLoginOut returns true. For example, a
    * count of 3 visits indexes 2, 1 and 0.
    */
   private void finishOtherActivities() {
      ZMActivity curActivity = ZMActivity.getFrontActivity();
      int count = ZMActivity.getInProcessActivityCountInStack();
      if (count > 0) {
         for(int i = count - 1; i >= 0; --i) {
            ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
            if (activity != null && curActivity != activity && activity.shouldFinishWhenLoginLoginOut()) {
               activity.finish();
            }
         }
      }

   }

   /**
    * Acts only when hosted by SwitchAccountActivity; in any other host the current screen stays
    * open.
    */
   private void finishSwitchActivity() {
      if (this.getContext() instanceof SwitchAccountActivity) {
         this.finishOtherActivities();
         SwitchAccountActivity activity = (SwitchAccountActivity)this.getContext();
         activity.finish();
         // Set after finish, so the slide animation applies to this activity's exit.
         ActivityAnimationHelper.overridePendingTransition(activity, AppResources.anim.zm_slide_in_right, AppResources.anim.zm_slide_out_left);
      }

   }

   /**
    * Runs the add-account logout through the PBX service callback in onAddAccountClick.
    */
   private void logoutAndLoginAgain() {
      this.logoutAndLogin();
   }

   private void resetLoginState() {
      LoginRestrictionUtils.logout(1, false);
   }

   /**
    * Adding is allowed only while the list holds fewer than 5 accounts. At 5 or more, or when
    * allAccounts is null, an alert is shown instead. The interaction is tracked in both cases, but
    * not when the network check fails.
    */
   private void onAddAccountClick() {
      if (!this.isNetworkUnavailable()) {
         Logger2.a(TAG, "onClickAddAccount");
         if (this.allAccounts != null && this.allAccounts.size() < 5) {
            // Set before any logout so that the timeout task and registerSinkBeforeLogout take the
            // add-account branch.
            this.pendingSwitch = true;
            IPBXService pbxService = (IPBXService)ServiceLocator2.getInstance().getService(IPBXService.class);
            if (pbxService != null && pbxService.needConfirmCQOptBeforeLogout()) {
               pbxService.checkAutoOptOutCQBeforeLogout(this.getActivity(), () -> this.logoutAndLoginAgain());
            } else {
               this.logoutAndLogin();
            }
         } else if (this.getContext() != null) {
            (new ZmAlertDialog.AlertDialogBuilder(this.getContext())).setTitle(AppResources.string.zm_signin_unable_add_account_title_546560).setMessage(AppResources.string.zm_signin_unable_add_account_desc_546560).setPositiveButton(AppResources.string.zm_btn_close, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
               }
            }).create().show();
         }

         this.trackSigninInteract(298, 87);
      }
   }

   private void dismissFragment() {
      this.dismiss();
   }

   private void onSelectAllClick() {
      if (this.loginApp != null) {
         // The flag is flipped first and decides the branch, but updateSelectAllLabel below resets
         // it from the actual sizes.
         this.allSelected = !this.allSelected;
         UserAccount activeAccount = this.loginApp.getCurrentAccount();
         ArrayList<UserAccount> accounts = new ArrayList();
         if (this.allSelected) {
            // With no active account nothing is selected, so the list stays empty and the sign-out
            // button is disabled.
            if (this.allAccounts != null && activeAccount != null) {
               for (UserAccount account : this.allAccounts) {
                  // On the switch-account page the active account is not selectable
                  if (TextUtils.equals(account.zoomUid, activeAccount.zoomUid) && TextUtils.equals(account.url, activeAccount.url) && this.pageName == AppResources.string.zm_btn_switch_account) {
                     continue;
                  }

                  account.isSelected = true;
                  accounts.add(account);
               }
            }
         } else {
            if (this.allAccounts != null) {
               Iterator iterator = this.allAccounts.iterator();

               while(iterator.hasNext()) {
                  UserAccount userAccount = (UserAccount)iterator.next();
                  userAccount.isSelected = false;
               }
            }

            // updateSignOutButton below then stores the empty list as the selection and disables
            // the sign-out button.
            this.selectedAccounts = null;
         }

         this.updateSignOutButton(accounts);
         this.updateViews(false);
         // If the active account was skipped on the switch page, the selection is one short of the
         // list, so this shows the select-all label and clears allSelected again.
         this.updateSelectAllLabel();
      }
   }

   /**
    * With no network nothing happens. Otherwise a confirm dialog is shown only when something is
    * selected, with singular text for exactly one account and plural text for two or more. The
    * click is tracked even when nothing is selected.
    */
   private void onSignOutClick() {
      if (!this.isNetworkUnavailable()) {
         if (this.selectedAccounts != null && this.selectedAccounts.size() > 0) {
            String title;
            String msg;
            if (this.selectedAccounts.size() == 1) {
               title = this.getString(AppResources.string.zm_signout_account_546560);
               msg = this.getString(AppResources.string.zm_signout_account_desc_546560);
               this.showSignOutConfirm(title, msg);
            } else {
               title = this.getString(AppResources.string.zm_signout_accounts_546560);
               msg = this.getString(AppResources.string.zm_signout_accounts_desc_546560);
               this.showSignOutConfirm(title, msg);
            }
         }

         this.trackSigninInteract(306, 88);
      }
   }

   /**
    * Needs a selection, loginApp and an active account. If any selected entry with a non-empty uid
    * matches the active uid and url, a full logout runs and event 1 finishes it in
    * registerSinkLogout. Otherwise the accounts are removed locally and the list refreshes at
    * once.
    */
   private void signOutSelectedAccounts() {
      if (this.selectedAccounts != null && this.loginApp != null) {
         UserAccount activeAccount = this.loginApp.getCurrentAccount();
         if (activeAccount != null) {
            Iterator iterator = this.selectedAccounts.iterator();

            while(iterator.hasNext()) {
               UserAccount account = (UserAccount)iterator.next();
               if (!TextUtils.isEmpty(account.zoomUid) && TextUtils.equals(activeAccount.zoomUid, account.zoomUid) && TextUtils.equals(activeAccount.url, account.url)) {
                  this.hasCurrentAccount = true;
               }
            }

            if (this.hasCurrentAccount) {
               this.performSignOut();
            } else {
               // Local path: no selected entry is the active account, so each one is removed from
               // loginApp and from the list.
               iterator = this.selectedAccounts.iterator();

               while(iterator.hasNext()) {
                  UserAccount account = (UserAccount)iterator.next();
                  if (!TextUtils.equals(activeAccount.zoomUid, account.zoomUid) || !TextUtils.equals(activeAccount.url, account.url)) {
                     if (this.loginApp != null) {
                        this.loginApp.removeAccount(account.snsType, account.zoomUid, account.url);
                     }
                  }

                  if (this.allAccounts != null) {
                     this.allAccounts.remove(account);
                  }
               }

               // Passing false skips pre-selection, and the null selection then disables the
               // button before the adapter switches to sign-out mode.
               this.updateViews(false);
               this.updateSignOutButton((ArrayList)null);
               this.refreshAccountList(this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
            }

            this.trackSigninInteract(307, 88);
         }

      }
   }

   /**
    * Returns false when mainService is missing, so actions go ahead. With no data network it
    * returns true, showing the alert only when hosted by a ZMActivity and reporting the mismatch
    * otherwise.
    */
   private boolean isNetworkUnavailable() {
      if (this.mainService == null) {
         return false;
      } else if (!NetworkUtil.hasDataNetwork(this.mainService.getGlobalContext())) {
         String alertText = this.getResources().getString(AppResources.string.zm_alert_network_disconnected);
         if (this.getContext() == null) {
            return true;
         } else if (!(this.getContext() instanceof ZMActivity)) {
            ErrorReporter.report((new ClassCastException("SwitchAccountFragment-> loginZoom: " + this.getContext())));
            return true;
         } else {
            AuthFailedDialog.show((ZMActivity)this.getContext(), alertText, this.getString(AppResources.string.zm_mm_msg_network_unavailable));
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Needs a ZMActivity host; any other host is only reported. The stored credentials are cleared
    * before the logout starts with a fresh LogoutCallback.
    */
   private void performSignOut() {
      if (this.getActivity() != null) {
         if (!(this.getActivity() instanceof ZMActivity)) {
            ErrorReporter.report((new ClassCastException("SwitchAccountFragment-> signOut: " + this.getActivity())));
         } else {
            ZMActivity zmActivity = (ZMActivity)this.getActivity();
            CredentialStore cs = CredentialStore.getInstance();
            // getInstance may return null here, so a new store is made to receive the empty
            // credentials.
            if (cs == null) {
               cs = new CredentialStore();
            }

            cs.setCredentials("", "");
            LogoutHandler.getInstance().startLogout(zmActivity, new com.belrozo.videobox.LogoutCallback(1), 2);
            // When no first tab is stored, the default is TabletTabHome on tablets and Meetings on
            // other devices; the value is then saved as the selected tab property.
            String value = PreferenceUtil.readStringValue("im_view_first_tab", "");
            if (StringUtils.isEmpty(value)) {
               if (ZmDeviceUtils.isTabletNew(this.getContext())) {
                  value = "TabletTabHome";
               } else {
                  value = "Meetings";
               }
            }

            ZMAppPropDataHelper.getInstance().setStringValue("android.prop.key.im.view.user.selected.tab", value);
            // When the named block is enabled and boolean policy 12 is read successfully as false,
            // ZmIntuneLoginManager logs out as well.
            if (NotificationBlockHelper.isEnabled("intune")) {
               ZMPolicyDataHelper.BooleanQueryResult instance = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(12);
               if (instance.isSuccess() && !instance.getResult()) {
                  ZmIntuneLoginManager.getInstance().doLogout();
               }
            }

         }
      }
   }

   /**
    * Shows unselect-all, with allSelected true, only when the selection size equals the list size.
    * For example, 2 of 3 selected shows select-all. An empty selection with an empty list also
    * counts as equal and shows unselect-all.
    */
   private void updateSelectAllLabel() {
      if (this.selectedAccounts != null) {
         if (this.allAccounts != null && this.selectedAccounts.size() == this.allAccounts.size()) {
            this.selectAllButton.setText(AppResources.string.zm_sip_unselect_all_169819);
            this.allSelected = true;
         } else {
            this.selectAllButton.setText(AppResources.string.zm_sip_select_all_61381);
            this.allSelected = false;
         }
      } else {
         this.selectAllButton.setText(AppResources.string.zm_sip_select_all_61381);
         this.allSelected = false;
      }

   }

   /**
    * Entries match the active account by both uid and url. For example, [A with empty uid, B, C
    * active] becomes [C, B]. On the sign-out page, when selectAfterFilter is true, the active
    * account is also marked selected and added to the selection.
    */
   private void filterAccounts(boolean selectAfterFilter) {
      if (this.loginApp != null) {
         UserAccount activeAccount = this.loginApp.getCurrentAccount();
         Logger2.a(TAG, "filerAccount getActiveAccountUID = " + (activeAccount != null ? activeAccount.zoomUid : ""));
         if (this.allAccounts != null && activeAccount != null) {
            Logger2.a(TAG, "filerAccount userAccounts size= " + this.allAccounts.size());
            ArrayList<UserAccount> removeAccounts = new ArrayList<>();
            UserAccount currentAccount = null;
            Iterator iterator = this.allAccounts.iterator();

            while(iterator.hasNext()) {
               UserAccount account = (UserAccount)iterator.next();
               if (TextUtils.equals(account.zoomUid, activeAccount.zoomUid) && TextUtils.equals(account.url, activeAccount.url)) {
                  currentAccount = account;
                  if (this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout && selectAfterFilter) {
                     account.isSelected = true;
                     if (this.selectedAccounts == null) {
                        this.selectedAccounts = new ArrayList();
                     }

                     this.selectedAccounts.add(account);
                     this.updateSignOutButton(this.selectedAccounts);
                  }
               }

               if (TextUtils.isEmpty(account.zoomUid)) {
                  removeAccounts.add(account);
               }
            }

            // Entries with an empty uid are collected during the loop and removed after it,
            // because removing them inside the loop would break the iterator.
            this.allAccounts.removeAll(removeAccounts);
            // The active account is always shown first
            if (currentAccount != null) {
               this.allAccounts.remove(currentAccount);
               this.allAccounts.add(0, currentAccount);
            }

            Logger2.a(TAG, "filerAccount userAccounts after filer size= " + this.allAccounts.size());
         }
      }
   }

   /**
    * Refreshes the select-all label only on the sign-out page, then sets the adapter mode.
    */
   private void refreshAccountList(boolean isSignout) {
      if (isSignout) {
         this.updateSelectAllLabel();
      }

      this.adapter.setSignoutMode(isSignout);
   }

   /**
    * updateList is passed on as selectAfterFilter, so it only controls pre-selection. The adapter
    * is not refreshed when the list is empty or missing. 8 is View.GONE and 0 is View.VISIBLE.
    */
   private void updateViews(boolean updateList) {
      Logger2.a(TAG, "updateViews isFirst = " + updateList);
      this.filterAccounts(updateList);
      if (this.allAccounts != null && this.allAccounts.size() > 0 && this.adapter != null) {
         this.adapter.setAccounts(this.allAccounts);
         this.adapter.setSignoutMode(this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout);
      }

      // History hides both layouts, the switch page shows only bottomLayout, and the sign-out page
      // shows only selectAccountLayout.
      if (!this.showBottom) {
         this.bottomLayout.setVisibility(8);
         this.selectAccountLayout.setVisibility(8);
      } else if (this.pageName == AppResources.string.zm_btn_switch_account) {
         this.bottomLayout.setVisibility(0);
         this.selectAccountLayout.setVisibility(8);
      } else {
         this.bottomLayout.setVisibility(8);
         this.selectAccountLayout.setVisibility(0);
      }

   }

   /**
    * A null or empty list gives a disabled button with the plain label. Otherwise the label gets
    * the count, for example signout text followed by (2), and the content description spells out
    * the count and the singular or plural noun. The list is always stored as the selection
    * afterwards.
    */
   private void updateSignOutButton(ArrayList<UserAccount> accounts) {
      if (accounts != null) {
         if (accounts.isEmpty()) {
            this.signOutButton.setText(AppResources.string.zm_btn_signout);
            this.signOutButton.setEnabled(false);
            this.signOutButton.setContentDescription(this.getString(AppResources.string.zm_btn_signout));
         } else {
            this.signOutButton.setEnabled(true);
            String sign = this.getString(AppResources.string.zm_btn_signout);
            sign = sign.concat("(").concat(String.valueOf(accounts.size())).concat(")");
            this.signOutButton.setText(sign);
            String signOutButtonDesc = this.getString(AppResources.string.zm_btn_signout);
            signOutButtonDesc = signOutButtonDesc.concat(" ").concat(String.valueOf(accounts.size())).concat(" ");
            signOutButtonDesc = signOutButtonDesc.concat(this.getString(accounts.size() > 1 ? AppResources.string.zm_signin_account_accounts_desc_546560 : AppResources.string.zm_lbl_profile_account_152735));
            this.signOutButton.setContentDescription(signOutButtonDesc);
         }
      } else {
         this.signOutButton.setText(AppResources.string.zm_btn_signout);
         this.signOutButton.setContentDescription(this.getString(AppResources.string.zm_btn_signout));
         this.signOutButton.setEnabled(false);
      }

      this.selectedAccounts = accounts;
   }

   /**
    * Looks for the dialog tagged WaitingDialog in the parent fragment manager and closes it with
    * state loss allowed, so it can run after state is saved; then finishAfterLogout decides
    * whether to leave.
    */
   private void dismissWaitingAndFinish(long result) {
      Logger2.e(TAG, "handleOnWebLogout, result=%d", result);
      FragmentManager fragmentManager = this.getParentFragmentManager();
      Fragment fragment = fragmentManager.findFragmentByTag("WaitingDialog");
      if (fragment instanceof ZMDialogFragment) {
         ((ZMDialogFragment)fragment).dismissAllowingStateLoss();
      }

      this.finishAfterLogout();
   }

   private void handleWebLogout(long result) {
      this.dismissWaitingAndFinish(result);
   }

   /**
    * Needs loginApp and a non-empty uid and url; otherwise it only logs. The connecting dialog is
    * hidden before either login screen opens, and the host is finished afterwards in both cases.
    */
   private void switchAccountNow(int snsType, String uid, String url) {
      if (this.loginApp != null && !StringUtils.isEmpty(uid) && !StringUtils.isEmpty(url)) {
         MemLogEx.memlog("2Fno99GVGls", 1006, 1, "switchAccount");
         int res = this.loginApp.switchAccount(snsType, uid, url);
         Logger2.a(TAG, "switchAccount res = " + res);
         this.showConnectingDialog(false);
         // On a nonzero result, loginApp.removeAccount is called with the same target before the plain login
         // screen opens.
         if (res != 0) {
            this.loginApp.removeAccount(snsType, uid, url);
            LoginActivity.show(this.getContext(), false, true);
         } else {
            // A zero result opens LoginActivity through its longer overload with need_load_cache
            // set to false.
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_load_cache", false);
            LoginActivity.show(this.getContext(), false, null, false, -1, false, true, bundle);
         }

         this.finishSwitchActivity();
      } else {
         Logger2.a(TAG, "switchAccount return uid=" + uid + " url=" + url);
      }
   }

   /**
    * Cancel only closes the dialog and tracks it; the sign-out button leads to
    * onConfirmLogoutClick.
    */
   private void showSignOutConfirm(String title, String msg) {
      DialogUtils.showConfirmDialog(this.getActivity(), title, msg, AppResources.string.zm_btn_cancel_160917, (dialog, which) -> this.onCancelDialogClick(dialog, which), AppResources.string.zm_btn_signout, (dialog, which) -> this.onConfirmLogoutClick(dialog, which));
   }

   /**
    * The connecting state is only whether a fragment tagged Switch_Connecting is present in the
    * host activity's fragment manager; there is no separate flag. A missing or non-ZMActivity
    * context gives false.
    */
   public boolean isConnecting() {
      if (this.getContext() == null) {
         return false;
      } else if (!(this.getContext() instanceof ZMActivity)) {
         ErrorReporter.report((new ClassCastException("SwitchAccountFragment-> isConnecting: " + this.getContext())));
         return false;
      } else {
         FragmentManager fragmentManager = ((ZMActivity)this.getContext()).getSupportFragmentManager();
         if (fragmentManager == null) {
            return false;
         } else {
            WaitingDialog waitingDialog = (WaitingDialog)fragmentManager.findFragmentByTag("Switch_Connecting");
            return waitingDialog != null;
         }
      }
   }

   /**
    * Acts only when the requested state differs from isConnecting, so repeated calls with the same
    * value do nothing. When the activity is not active it logs and skips, and the dialog stays as
    * it was.
    */
   public void showConnectingDialog(boolean show) {
      if (this.isConnecting() != show && this.getContext() != null) {
         if (!(this.getContext() instanceof ZMActivity)) {
            ErrorReporter.report((new ClassCastException("SwitchAccountFragment-> Switch_Connecting: " + this.getContext())));
         } else {
            ZMActivity zmActivity = (ZMActivity)this.getContext();
            if (!zmActivity.isActive()) {
               Logger2.f(TAG, "Switch_Connecting, why it is called while the activity is not active?");
            } else {
               FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
               if (fragmentManager != null) {
                  if (show) {
                     WaitingDialog.newInstance(AppResources.string.zm_msg_connecting, true).show(fragmentManager, "Switch_Connecting");
                  } else {
                     WaitingDialog waitingDialog = (WaitingDialog)fragmentManager.findFragmentByTag("Switch_Connecting");
                     if (waitingDialog != null) {
                        waitingDialog.dismiss();
                     }
                  }

               }
            }
         }
      }
   }

   @Override
   public void dismiss() {
      if (this.getActivity() instanceof ZMActivity) {
         KeyboardUtils.hideSoftKeyboard((ZMActivity)this.getActivity());
      }

      if (this.getContext() instanceof SwitchAccountActivity) {
         ((SwitchAccountActivity)this.getContext()).onBackPressed();
      }

   }

   @Override
   public void onClick(View v) {
      if (v != null) {
         int id = v.getId();
         if (id == AppResources.ViewIds.zm_signin_history_add_account) {
            this.onAddAccountClick();
         } else if (id == AppResources.ViewIds.zm_switch_account_signout) {
            this.onSignOutClick();
         } else if (id == AppResources.ViewIds.zm_signin_history_select_all) {
            this.onSelectAllClick();
         }

      }
   }

   @Override
   @androidx.annotation.Nullable
   public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
      if (savedInstanceState == null) {
         Bundle bundle = this.getArguments();
         if (bundle != null) {
            this.pageName = bundle.getInt("pageName", AppResources.string.zm_btn_switch_account);
            this.showBottom = bundle.getBoolean("showBottom", true);
         }
      } else {
         this.pageName = savedInstanceState.getInt("pageName", AppResources.string.zm_btn_switch_account);
         this.showBottom = savedInstanceState.getBoolean("showBottom", true);
         this.allAccounts = savedInstanceState.getParcelableArrayList("all_account_list");
         this.selectedAccounts = savedInstanceState.getParcelableArrayList("select_account_list");
      }

      this.mainService = (IMainService)ServiceLocator2.getInstance().getService(IMainService.class);
      this.zrService = (IZmZRService)ServiceLocator2.getInstance().getService(IZmZRService.class);
      IZmSignService zmSignService = (IZmSignService)ServiceLocator2.getInstance().getService(IZmSignService.class);
      if (zmSignService != null) {
         this.loginApp = zmSignService.getLoginApp();
      }

      View root = inflater.inflate(AppResources.layout.zm_sign_in_switch_account_layout, container, false);
      ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar)root.findViewById(AppResources.ViewIds.panelTitleBar);
      if (topBar != null) {
         topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
               SwitchAccountFragment.this.dismissFragment();
            }
         });
         // pageName is used as a title only when it holds a positive resource id.
         if (this.pageName > 0) {
            topBar.setTitle(this.getString(this.pageName));
         }
      }

      this.addAccountButton = (Button)root.findViewById(AppResources.ViewIds.zm_signin_history_add_account);
      this.recyclerView = (RecyclerView)root.findViewById(AppResources.ViewIds.zm_signin_history_recyclerview);
      this.selectAccountLayout = (LinearLayout)root.findViewById(AppResources.ViewIds.zm_signin_history_select_account_layout);
      this.bottomLayout = (LinearLayout)root.findViewById(AppResources.ViewIds.zm_signin_history_bottom_layout);
      this.selectAllButton = (Button)root.findViewById(AppResources.ViewIds.zm_signin_history_select_all);
      this.selectAllButton.setOnClickListener(this);
      this.signOutButton = (Button)root.findViewById(AppResources.ViewIds.zm_switch_account_signout);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
      if (this.getContext() != null) {
         // 1 is DividerItemDecoration.VERTICAL, so dividers go between rows.
         DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), 1) {
            // Read once when the decoration is built; it is 0 when there is no context or no
            // resources.
            private final float margin = this.getDrawableMargin();

            private float getDrawableMargin() {
               return SwitchAccountFragment.this.getContext() != null && SwitchAccountFragment.this.getContext().getResources() != null ? SwitchAccountFragment.this.getContext().getResources().getDimension(AppResources.dimen.zm_margin_largest) : 0.0F;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
               // On the switch and sign-out pages the first row gets only the extra bottom margin,
               // which sets it apart from the rest. The last row gets no offset. Every other row
               // is indented by the margin and keeps the default divider offset.
               int position = parent.getChildAdapterPosition(view);
               if (parent.getAdapter() != null) {
                  int itemCount = parent.getAdapter().getItemCount();
                  if (position == 0 && (SwitchAccountFragment.this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount || SwitchAccountFragment.this.pageType == SwitchAccountListAdapter.SwitchAccountPageType.Signout)) {
                     outRect.bottom = (int)((float)outRect.bottom + this.margin);
                  } else if (position == itemCount - 1) {
                     outRect.setEmpty();
                  } else {
                     outRect.left = (int)((float)outRect.left + this.margin);
                     super.getItemOffsets(outRect, view, parent, state);
                  }

               }
            }
         };
         decoration.setDrawable(this.getResources().getDrawable(AppResources.drawable.zm_divider_line_decoration));
         this.recyclerView.addItemDecoration(decoration);
      }

      // Example: showBottom true with any pageName other than zm_btn_switch_account gives the
      // Signout page type.
      if (!this.showBottom) {
         this.pageType = SwitchAccountListAdapter.SwitchAccountPageType.History;
      } else if (this.pageName == AppResources.string.zm_btn_switch_account) {
         this.pageType = SwitchAccountListAdapter.SwitchAccountPageType.SwitchAccount;
      } else {
         this.pageType = SwitchAccountListAdapter.SwitchAccountPageType.Signout;
      }

      Logger2.a(TAG, "pageType = " + this.pageType.name() + " mPageName =" + this.getString(this.pageName) + " showBottomView=" + this.showBottom);
      this.adapter = new SwitchAccountListAdapter(this.getActivity(), this.pageType);
      this.recyclerView.setAdapter(this.adapter);
      // Row ticks come back through setSelectedAccounts and row taps through onAccountItemClick.
      this.adapter.setOnSelectAccountListener(accounts -> this.setSelectedAccounts(accounts));
      this.adapter.setOnSwitchAccountListener((isSns, uid, snsType, url) -> this.onAccountItemClick(isSns, uid, snsType, url));
      this.addAccountButton.setOnClickListener(this);
      this.signOutButton.setOnClickListener(this);
      // Registration here pairs with the removal in onDestroy.
      if (this.mainService != null) {
         this.mainService.addPTUIListener(this);
         this.mainService.addLoginFailListener(this);
      }

      // A missing sign service counts as disabled. The list then stays null unless it was
      // restored, and nothing is shown.
      boolean isDisabled = zmSignService == null || zmSignService.isMultipleAccountsSwitchDisabled();
      // True only when no list was restored, so pre-selection in filterAccounts runs once and not
      // again after recreation.
      boolean isFirst = this.allAccounts == null;
      if (!isDisabled && this.allAccounts == null && this.loginApp != null) {
         this.allAccounts = this.loginApp.getAllAccounts();
      }

      Logger2.a(TAG, "isMultipleAccountsSwitchDisabled = " + isDisabled + " userAccounts size=" + (this.allAccounts == null ? 0 : this.allAccounts.size()));
      this.updateViews(isFirst);
      // The restored selection is applied after updateViews so that the button count and label
      // match it.
      if (this.selectedAccounts != null) {
         this.updateSignOutButton(this.selectedAccounts);
         this.updateSelectAllLabel();
      }

      return root;
   }

   @Override
   public void onDataNetworkStatusChanged(boolean dataNetWorkConnected) {
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Logger2.a(TAG, "onDestroy");
      if (this.handler != null) {
         // Passing null removes every pending callback, so the timeout cannot fire after the
         // fragment is destroyed.
         this.handler.removeCallbacksAndMessages((Object)null);
      }

      if (this.mainService != null) {
         this.mainService.removePTUIListener(this);
         this.mainService.removeLoginFailListener(this);
      }

   }

   @Override
   public void onPTAppCustomEvent(int eventType, long result) {
   }

   @Override
   public void onPTAppEvent(int eventType, long result) {
      Logger2.a(TAG, "onPTAppEvent event = " + eventType + " result = " + result);
      switch (eventType) {
         case 1:
            this.registerSinkLogout(result);
            break;
         case 70:
            this.registerSinkBeforeLogout(result);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
   }

   @Override
   public void onSaveInstanceState(@androidx.annotation.NonNull Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putInt("pageName", this.pageName);
      bundle.putBoolean("showBottom", this.showBottom);
      if (this.allAccounts != null) {
         bundle.putParcelableArrayList("all_account_list", (ArrayList<UserAccount>)this.allAccounts);
      }

      bundle.putParcelableArrayList("select_account_list", this.selectedAccounts);
   }

   @Override
   public void onShowPasswordExpiredDialog(String url) {
      Logger2.a(TAG, "onShowPasswordExpiredDialog url = " + url);
   }

   /**
    * Event 70 handler, queued like registerSinkLogout. It closes the connecting dialog and cancels
    * the timeout. For add-account, a nonzero result only shows a failure toast; a zero result logs
    * out and opens a blank login screen. For a switch it acts only when a target is pending.
    */
   public void registerSinkBeforeLogout(long result) {
      this.getNonNullEventTaskManagerOrThrowException().push("sinkBeforeLogout", new EventTask("sinkBeforeLogout") {
         @Override
         public void run(@androidx.annotation.NonNull EventTarget target) {
            if (target instanceof SwitchAccountFragment) {
               SwitchAccountFragment.this.showConnectingDialog(false);
               if (SwitchAccountFragment.this.connectTimeoutTask != null) {
                  SwitchAccountFragment.this.handler.removeCallbacks(SwitchAccountFragment.this.connectTimeoutTask);
               }

               if (SwitchAccountFragment.this.pendingSwitch) {
                  SwitchAccountFragment.this.pendingSwitch = false;
                  // pendingSwitch has already been cleared, so a failed add-account leaves the
                  // page usable for another try.
                  if (result != 0L) {
                     ToastUtils.a(AppResources.string.zm_alert_login_failed, 1);
                     return;
                  }

                  boolean doLogout = LogoutHandler.getInstance().doLogout(1);
                  if (SwitchAccountFragment.this.loginApp != null) {
                     SwitchAccountFragment.this.loginApp.clearLoginState();
                  }

                  if (SwitchAccountFragment.this.zrService != null) {
                     SwitchAccountFragment.this.zrService.onLogout();
                  }

                  if (doLogout) {
                     Bundle bundle = new Bundle();
                     bundle.putBoolean("need_show_fingerprint", false);
                     bundle.putString("prefill_name", "");
                     bundle.putBoolean("need_load_cache", false);
                     LoginActivity.show(SwitchAccountFragment.this.getContext(), false, bundle);
                     SwitchAccountFragment.this.finishSwitchActivity();
                     return;
                  }
               } else if (SwitchAccountFragment.this.pendingSnsType != 102 && !StringUtils.isEmpty(SwitchAccountFragment.this.pendingUid) && !StringUtils.isEmpty(SwitchAccountFragment.this.pendingUrl)) {
                  if (result == 0L) {
                     boolean doLogout = LogoutHandler.getInstance().doLogout(1);
                     if (SwitchAccountFragment.this.loginApp != null) {
                        SwitchAccountFragment.this.loginApp.clearLoginState();
                     }

                     if (SwitchAccountFragment.this.zrService != null) {
                        SwitchAccountFragment.this.zrService.onLogout();
                     }

                     if (doLogout) {
                        String uid = SwitchAccountFragment.this.pendingUid;
                        String url = SwitchAccountFragment.this.pendingUrl;
                        SwitchAccountFragment.this.switchAccountNow(SwitchAccountFragment.this.pendingSnsType, uid, url);
                     }

                     SwitchAccountFragment.this.pendingSnsType = 102;
                     SwitchAccountFragment.this.pendingUid = "";
                     SwitchAccountFragment.this.pendingUrl = "";
                  } else {
                     // On failure the pending target is kept, so a later event 70 with a zero
                     // result can still complete the switch.
                     ToastUtils.a(AppResources.string.zm_alert_login_failed, 1);
                  }
               }

            }
         }
      });
   }
}
