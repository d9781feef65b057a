/*
 * Hosts the annotation UI inside a FrameLayout. It inflates a layout binding, hands the toolbar
 * the text box's menu config, and reacts to a shared view model through AnnoObserver instances
 * registered in observeAnnoViewModel. Each event reaches a static on...Event forwarder, which
 * calls a private handler, and the handlers look up the current annotation instance from
 * CompatAnnoManager on every call. Saving branches on draw type: old whiteboards go to the
 * whiteboard controller, and other content becomes a bitmap written by AnnoPhotoSaver, with a
 * storage permission request first when needed. The legal notice follows edit mode, the picked
 * tool and the business API, and touches are consumed while a tool is picked.
 */
package us.zoom.feature.annotate.containerview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;
import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import com.belrozo.annotate.enums.AnnotateUIState;
import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.feature.annotate.savedialog.AnnoSaveInteruptDialog;
import us.zoom.feature.annotate.savedialog.AnnoSavePageResultDialog;
import us.zoom.proguard.AnnoEditModeState;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoManager2;
import us.zoom.proguard.AnnoPhotoSaver;
import us.zoom.proguard.AnnoShareContentListener;
import us.zoom.proguard.AnnoViewModel;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.databinding.ZmLayoutAnnoDrawViewBinding;

/**
 * Anno UI 最外层的 Container
 */
public class AnnoContainerView extends FrameLayout {

  private static final String TAG = "AnnoContainerView";

  /**
   * Inflated in the two-argument constructor with this view as parent, so its child views exist
   * before any observer can fire.
   */
  @NonNull protected final ZmLayoutAnnoDrawViewBinding binding;

  /**
   * Gives repaint and UI-state hooks plus the gallery bitmap; it stays null until
   * setShareContentViewListener, and each use checks for null, so those events do nothing before
   * then.
   */
  @Nullable
  protected AnnoShareContentListener shareContentListener;

  /**
   * Wall-clock time of the last storage permission request, used to tell an instant denial from
   * one the user took time over; reset to 0 once a denial is handled.
   */
  private long lastPermissionRequestTime;

  private final static long HIDE_DELAY_MS = 300L;

  /**
   * Shows the notice as if in edit mode, still subject to the checks in updateLegalNotice. It is
   * posted late by showLegalTipDelayed and removed on release; being assigned at construction, the
   * null checks around it always pass.
   */
  @Nullable
  private final Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      updateLegalNotice(true);
    }
  };

  /**
   * Delegates with no attributes, so views created in code get the same inflation and toolbar
   * wiring.
   */
  public AnnoContainerView(@NonNull Context context) {
    this(context, null);
  }

  /**
   * Static entry points like this one let AnnoObserver reach the private handlers; each only
   * forwards its argument.
   */
  public static void onRepaintAnnoEvent(AnnoContainerView view, Void v) {
    view.repaintAnno(v);
  }

  public static void onEditModeEvent(AnnoContainerView view, Boolean editMode) {
    view.handleEditMode(editMode);
  }

  public static void onPermissionResultEvent(AnnoContainerView view,
      AnnoViewModel.PermissionResult result) {
    view.handlePermissionResult(result);
  }

  public static void onSaveInterruptEvent(AnnoContainerView view, Void v) {
    view.handleSaveInterrupt(v);
  }

  public static void onSaveResultEvent(AnnoContainerView view, AnnoSaveResultType type) {
    view.showSaveResult(type);
  }

  public static void onCheckHideMoreEvent(AnnoContainerView view, Void v) {
    view.checkHideMoreAndLegalTip(v);
  }

  public static void onUiStateEvent(AnnoContainerView view, AnnotateUIState state) {
    view.beforeUiStateSwitch(state);
  }

  /**
   * Inflation must come before bindTextMenuConfig, which reads both the toolbar and the text box
   * from the binding.
   */
  public AnnoContainerView(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    binding = ZmLayoutAnnoDrawViewBinding.inflate(inflater, this);
    bindTextMenuConfig();
  }

  private void bindTextMenuConfig() {
    binding.annotateToolbar.setConfigSaver(binding.annotateTextBox.getTextMenuConfig());
  }

  /**
   * Writes the current work out first, then tells the business API and shows the interrupt dialog.
   */
  private void handleSaveInterrupt(Void v) {
    Logger2.e(TAG, "getSaveInteruptAnnotation");
    handleSaveAnnotation();
    showSaveInterruptDialog();
  }

  private void handleSaveRequest(Void v) {
    saveAnnotation();
  }

  /**
   * Hides the notice and cancels any pending delayed show, so a tip queued in the last 300 ms
   * cannot bring it back after release.
   */
  private void handleRelease(Void v) {
    Logger2.e(TAG, "getRelease");
    updateLegalNotice(false);
    if (null != hideRunnable) {
      removeCallbacks(hideRunnable);
    }
  }

  /**
   * Refreshes the question text and collapses the panel without changing the notice's visibility.
   */
  private void resetLegalNotice(Void v) {
    binding.annotateLegalNotice.updateQuestionText();
    binding.annotateLegalNotice.hidePanel();
  }

  /**
   * Must be called for any event to reach this view; the toolbar, text box and core container
   * register on the same owner, so LiveData drops all of them together when the owner is
   * destroyed.
   */
  public void bindLifecycleOwner(@NonNull LifecycleOwner owner) {
    Logger2.e(TAG, "bindLifecyclerOwner owner=" + owner);
    observeAnnoViewModel(owner);

    binding.annotateToolbar.observeViewModel(owner);
    binding.annotateTextBox.observe(owner);
    binding.annoCoreViewContainer.observeAnnoState(owner);
  }

  public void observeAnnoViewModel(@NonNull LifecycleOwner owner) {
    AnnoViewModel viewModel = AnnoManager.getInstance().getViewModel();
    // With no view model nothing is registered and the view stays passive.
    if (viewModel == null) {
      return;
    }

    // The integer picks the branch in AnnoObserver.onChanged; codes are not in registration order,
    // and 10, like any unlisted code, lands on the default branch.
    viewModel.getCheckToHideMoreAndLegalTip().observe(owner, new AnnoObserver(this, 0));
    viewModel.getShowLegalTip().observe(owner, new AnnoObserver(this, 3));
    viewModel.getRepaintAnno().observe(owner, new AnnoObserver(this, 4));
    viewModel.getEditMode().observe(owner, new AnnoObserver(this, 5));
    viewModel.getSaveInteruptAnnotation().observe(owner, new AnnoObserver(this, 6));
    viewModel.getSaveAnnotation().observe(owner, new AnnoObserver(this, 7));
    viewModel.getPermissionResult().observe(owner, new AnnoObserver(this, 8));
    viewModel.getRelease().observe(owner, new AnnoObserver(this, 9));
    viewModel.getResetLegalNotice().observe(owner, new AnnoObserver(this, 10));
    viewModel.getBeforeUISwitchState().observe(owner, new AnnoObserver(this, 1));
    viewModel.getSaveResult().observe(owner, new AnnoObserver(this, 2));
  }

  private void repaintAnno(Void v) {
    if (shareContentListener != null) {
      shareContentListener.onRepaintAnno();
    }
  }

  /**
   * Save used on interrupt: old whiteboards go through the whiteboard controller with true, other
   * content is saved as a photo, and any other draw type is ignored.
   */
  private void handleSaveAnnotation() {
    CompatAnnoInst config = getCompatAnnoInst();
    if (config == null) {
      return;
    }

    AnnoDrawType annoDrawType = config.getInfo().getDrawConfig().getDrawType();
    if (annoDrawType == AnnoDrawType.OLD_WB) {
      config.getWbController().saveWb(true);
    } else if (annoDrawType == AnnoDrawType.OTHER) {
      savePhotoToDevice(config);
    }
  }

  /**
   * 保存时自动打断批注，展示弹窗
   */
  private void showSaveInterruptDialog() {
    // Without a hosting FragmentActivity neither the business callback nor the dialog runs.
    FragmentActivity fragmentActivity = DisplayUtils.getFragmentActivity(this);
    if (fragmentActivity == null) {
      return;
    }
    IAnnoBizApi annoBizApi = AnnoManager.getInstance().getBizApi();
    if (annoBizApi != null) {
      annoBizApi.onSaveInterrupted(fragmentActivity);
    }
    CompatAnnoInst compatAnnoInst = getCompatAnnoInst();
    // The dialog learns whether the content is an old whiteboard; with no annotation instance it
    // gets false.
    AnnoSaveInteruptDialog.show(fragmentActivity, compatAnnoInst != null
        && compatAnnoInst.getInfo().getDrawConfig().getDrawType() == AnnoDrawType.OLD_WB);
  }

  /**
   * Returns silently if the annotation instance, business API or activity is missing. With write
   * permission the save runs at once; otherwise the request time is recorded and permission
   * requested with a code from the business API that depends on the save kind.
   */
  protected void saveAnnotation() {
    CompatAnnoInst compatAnnoInst = getCompatAnnoInst();
    if (compatAnnoInst == null) {
      return;
    }

    IAnnoBizApi annoBizApi = AnnoManager.getInstance().getBizApi();
    if (annoBizApi == null) {
      return;
    }

    boolean isSaveWb =
        compatAnnoInst.getInfo().getDrawConfig().getDrawType() == AnnoDrawType.OLD_WB;

    FragmentActivity fragmentActivity = DisplayUtils.getFragmentActivity(this);
    if (fragmentActivity == null) {
      return;
    }

    if (ZmPermissionUIUtils.hasStoragePermission(fragmentActivity,
        ZmPermissionUIUtils.StorageType.WRITE)) {
      reallySaveWbOrAnnotate(isSaveWb);

    } else {
      // request permission
      lastPermissionRequestTime = System.currentTimeMillis();
      // The timestamp set just above lets handlePermissionRequestResult treat a denial within 1000
      // ms as immediate.
      ZmPermissionUIUtils.requestStoragePermission(fragmentActivity,
          isSaveWb ? annoBizApi.getRequestCode(
              IAnnoBizApi.AnnoSaveRequestType.SAVE_WB)
              : annoBizApi.getRequestCode(
                  IAnnoBizApi.AnnoSaveRequestType.SAVE_NORMAL_ANNOTATE));
    }
  }


  private void checkHideMoreAndLegalTip(Void v) {
    Logger2.e(TAG, "getCheckToHideMoreAndLegalTip");
    updateLegalNotice(false);
  }

  /**
   * editMode must not be null, since it is unboxed when passed to updateLegalNotice; edit mode
   * data is cleared before the notice changes.
   */
  private void handleEditMode(Boolean editMode) {
    Logger2.e(TAG, "getEditMode editable=" + editMode);
    resetEditMode();
    updateLegalNotice(editMode);
  }

  /**
   * Does not touch the notice now; it is updated after HIDE_DELAY_MS through hideRunnable.
   */
  private void showLegalTip(Void v) {
    Logger2.e(TAG, "getShowLegalTip");
    showLegalTipDelayed();
  }

  private void handlePermissionResult(AnnoViewModel.PermissionResult result) {
    handlePermissionRequestResult(result);
  }

  /**
   * 请求权限回调后，真正执行写入文件
   */
  private void reallySaveWbOrAnnotate(boolean isSaveWb) {
    // Reached straight from saveAnnotation or after a grant; it re-reads the annotation instance
    // and does nothing if it is null by then.
    Logger2.e(TAG, "reallySaveWbOrAnnotate isWb=%b", isSaveWb);

    CompatAnnoInst config = getCompatAnnoInst();
    if (config == null) {
      return;
    }

    if (isSaveWb) {
      config.getWbController().reallySaveWb();
    } else {
      savePhotoToDevice(config);
    }
  }

  private void beforeUiStateSwitch(AnnotateUIState state) {
    if (shareContentListener != null) {
      shareContentListener.beforeUISwitchState(state);
    }
  }

  private void showSaveResult(AnnoSaveResultType type) {
    showSaveResultDialog(type);
  }

  /**
   * 权限申请后处理结果回调
   */
  private void handlePermissionRequestResult(
      @NonNull AnnoViewModel.PermissionResult result) {
    String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    // Only storage-write results are handled; results for other permissions are ignored.
    if (!permission.equals(result.getPermission())) {
      return;
    }

    int grantResults = result.getGrantResult();

    if (grantResults != PackageManager.PERMISSION_GRANTED) {
      // Example: a request at 10,000 ms and a denial at 10,400 ms give deltaTime 400, inside the
      // 1000 ms limit, so if no rationale is due the unable-access dialog appears. If the time was
      // already 0, deltaTime equals the current time and the dialog is skipped.
      long deltaTime = System.currentTimeMillis() - lastPermissionRequestTime;
      lastPermissionRequestTime = 0;
      Context context = getContext();
      // Needs an activity context to show the dialog; otherwise the denial is simply dropped.
      if (context instanceof FragmentActivity) {
        FragmentActivity activity = (FragmentActivity) context;
        // 1秒内被拒绝且无需展示权限说明时，弹出无法访问权限的提示
        if (deltaTime <= 1000 && !ActivityCompat.shouldShowRequestPermissionRationale(
            activity, result.getPermission())) {
          Logger2.e(TAG, "handleRequestPermissionResult showDialog");
          PermissionUnableAccessDialog.showDialog(
              activity.getSupportFragmentManager(),
              result.getPermission());
          return;
        }
      }
    } else {
      // A grant resumes the save, choosing whiteboard or photo from the request type carried in
      // the result.
      boolean isSaveWb = result.getRequestType() == IAnnoBizApi.AnnoSaveRequestType.SAVE_WB;

      reallySaveWbOrAnnotate(isSaveWb);
    }
  }

  private void resetEditMode() {
    // reset edit mode
    AnnoEditModeState editModeState = AnnoManager2.getInstance().getEditModeState();
    // Clears stored edit mode data by setting its value to null.
    if (editModeState != null) {
      editModeState.getEditModeData().setValue(null);
    }
  }

  /**
   * 显示成功失败提示
   *
   * @param resultType 请看 {@link AnnoSaveResultType} 注释
   */
  private void showSaveResultDialog(@NonNull AnnoSaveResultType resultType) {
    Context context = getContext();
    // Needs the view's own context to be a FragmentActivity, unlike other paths that find the
    // activity through DisplayUtils.
    if (context instanceof FragmentActivity) {
      FragmentActivity activity = (FragmentActivity) context;
      Logger2.e(TAG, "showSaveResultDialog type=%s", resultType);
      AnnoSavePageResultDialog.show(
          activity.getSupportFragmentManager(),
          resultType);
    }
  }

  private void savePhotoToDevice(@NonNull CompatAnnoInst compatAnnoInst) {
    Logger2.e(TAG, "savePhotoToDeivce");

    IAnnoBizApi annoBizApi = AnnoManager.getInstance().getBizApi();
    if (annoBizApi == null) {
      return;
    }

    FragmentActivity fragmentActivity = DisplayUtils.getFragmentActivity(this);
    if (fragmentActivity == null) {
      return;
    }

    Bitmap photoBitmap;

    // Gallery content takes its bitmap from the share listener; other content asks the business
    // API to render the canvas by id and bitmap source.
    boolean isGallery = compatAnnoInst.getData().getConfig().isGallery();
    if (isGallery) {
      photoBitmap = shareContentListener != null
          ? shareContentListener.getContentBitmap() : null;
    } else {
      photoBitmap = annoBizApi.getAnnoBitmap(
          compatAnnoInst.getData().getCanvasInfo().getCanvasId(),
          compatAnnoInst.getData().getConfig().getBitmapSource());
    }

    // With no bitmap nothing is saved and no result dialog is shown.
    if (photoBitmap == null) {
      return;
    }

    boolean writeResult = AnnoPhotoSaver.savePhoto(
        compatAnnoInst,
        annoBizApi,
        photoBitmap,
        fragmentActivity);

    showSaveResultDialog(
        writeResult ? AnnoSaveResultType.SAVE_SUCCESS : AnnoSaveResultType.SAVE_FAIL);
  }

  /**
   * Visible only when edit is true, a tool is picked and the business API allows a notice for this
   * draw type. Example: edit true with no tool picked gives GONE. With no annotation instance the
   * notice is left as it is.
   */
  public void updateLegalNotice(boolean edit) {
    IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
    CompatAnnoInst compatAnnoInst = getCompatAnnoInst();
    if (compatAnnoInst != null) {
      boolean isShow = compatAnnoInst.isToolPicked();
      AnnoDrawType type = compatAnnoInst.getInfo().getDrawConfig().getDrawType();
      boolean show = edit && isShow
          && bizApi != null && bizApi.isLegalNoticeAvailable(type);
      binding.annotateLegalNotice.setAnnoDrawType(type);
      binding.annotateLegalNotice.setVisibility(
          show ? View.VISIBLE : View.GONE);
      if (show) {
        // Question text is refreshed only when the notice is shown.
        binding.annotateLegalNotice.updateQuestionText();
      }
    }
  }

  private void showLegalTipDelayed() {
    if (hideRunnable != null) {
      // Earlier posts are not cancelled, so several tip events in a row each run an update.
      postDelayed(hideRunnable, HIDE_DELAY_MS);
    }
  }

  public static void onShowLegalTipEvent(AnnoContainerView view, Void v) {
    view.showLegalTip(v);
  }

  public static void onPrepareSaveEvent(AnnoContainerView view, Void v) {
    view.handleSaveRequest(v);
  }

  public static void onLegalNoticeResetEvent(AnnoContainerView view, Void v) {
    view.resetLegalNotice(v);
  }

  public static void onReleaseEvent(AnnoContainerView view, Void v) {
    view.handleRelease(v);
  }

  @Nullable
  public CompatAnnoInst getCompatAnnoInst() {
    // Looked up on every call, so callers get whatever instance the shared manager holds at that
    // moment.
    return CompatAnnoManager.getInstance().getCompatAnnoInst();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    Logger2.e(TAG, "%s onAttachedToWindow", this);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Logger2.e(TAG, "%s onDetachedFromWindow", this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    CompatAnnoInst compatAnnoInst = getCompatAnnoInst();
    // While a tool is picked every touch reaching this container is consumed; otherwise the
    // FrameLayout default handling applies.
    if (compatAnnoInst != null && compatAnnoInst.isToolPicked()) {
      return true;
    }
    return super.onTouchEvent(event);
  }

  public void setShareContentViewListener(
      @NonNull AnnoShareContentListener listener) {
    // Replaces any earlier listener; nothing here sets it back to null.
    this.shareContentListener = listener;
  }

}
