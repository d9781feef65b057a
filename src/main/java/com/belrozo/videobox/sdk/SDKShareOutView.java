/*
 * Drives an outgoing share from a view that hosts a share-out fragment. Each set method first
 * checks that the context is a FragmentActivity. It then records the content type, sets the
 * camera-share flag and stores a runnable that calls the matching share-out API; nothing is shared
 * yet. start makes the view visible, adds the fragment into the inflated container on first use,
 * and runs the stored runnable inside the same fragment transaction callback. destroy stops the
 * share-out, removes the fragment and clears the container, so a later start adds a fresh one.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.share.ShareCombineInitializer;
import com.belrozo.videobox.conference.ui.share.view.ShareOutUiFragmentWrapper;

import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ShareActionType;
import us.zoom.videomeetings.R;

public class SDKShareOutView extends BaseAnnotateView {
  private static final String TAG = "SDKShareOutView";

  public static enum ShareContentType {
    NONE,
    WEBVIEW,
    IMAGE,
    WHITEBOARD,
    SCREEN,
    PDF,
    CAMERA
  }

  private ShareOutUiFragmentWrapper shareOutUiFragmentWrapper;

  /**
   * Assigned in init, which runs from the superclass constructor before this class's field
   * initializers. It must stay without an initializer, because one would overwrite the inflated
   * container.
   */
  private ViewGroup mShareOutContainer;

  private ShareContentType mShareContentViewType = ShareContentType.NONE;

  public SDKShareOutView(@NonNull Context context) {
    super(context);
  }

  public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SDKShareOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public void destroy() {
    super.destroy();
    RenderApiHolder.INSTANCE.getDi().getShareOutApi().stopShareOut();
    // Removal happens only when a fragment exists. The wrapper is nulled either way, so the next
    // start creates and adds a new one.
    if(mContext != null
        && mContext instanceof FragmentActivity
        && shareOutUiFragmentWrapper != null){
      FragmentActivity activity = (FragmentActivity) mContext;
      new FragmentTransactionRunner(activity.getSupportFragmentManager())
          .execute(transaction -> {
            transaction.setReorderingAllowed(false);
            transaction.remove(shareOutUiFragmentWrapper);
          });
    }
    shareOutUiFragmentWrapper = null;
    if(mShareOutContainer != null){
      mShareOutContainer.removeAllViews();
    }
    MeetingConfigHelper.getInstance().setCameraShare(false);
  }

  @Override
  public void init(Context context) {
    super.init(context);
    // Inflated with no parent and added as the first child. The container inside it is where start
    // places the fragment.
    View rootView = LayoutInflater.from(context).inflate(R.layout.zm_sharinglayout_sdk, null, false);
    mShareOutContainer = rootView.findViewById(R.id.zm_sdk_shareOutContainer);
    addView(rootView);
  }

  @Override
  public void initAnnotateHandle() {
    // Takes the handle from the fragment's annotation delegate when both exist, before the base
    // call hides the panel; otherwise any earlier handle is kept.
    if (shareOutUiFragmentWrapper != null && shareOutUiFragmentWrapper.getAnnotationDelegate() != null) {
      mAnnotationHandle = shareOutUiFragmentWrapper.getAnnotationDelegate().getAnnotationHandle();
    }
    super.initAnnotateHandle();
  }

  public boolean onMyVideoRotationChangedForShareCamera(int rotation) {
    RenderApiHolder.INSTANCE.getDi().getShareOutApi().onMyVideoRotationChanged();
    return true;
  }

  public boolean setImageBitmap(Bitmap bitmap) {
    if (bitmap == null) {
      return false;
    }
    if (!(mContext instanceof FragmentActivity)) {
      return false;
    }
    // The file name is the current time in milliseconds, so two images saved in the same
    // millisecond share one path.
    String path = mContext.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
    BitmapFileUtil.saveBitmap(bitmap, path, 100);
    // Each set method replaces shareOutRunnable, so only the last one called before start is
    // shared.
    shareOutRunnable = new Runnable() {
      @Override
      public void run() {
        RenderApiHolder.INSTANCE.getDi().getShareOutApi().shareImage(Uri.parse(path));
      }
    };
    MeetingConfigHelper.getInstance().setCameraShare(false);
    mShareContentViewType = ShareContentType.IMAGE;
    return true;
  }


  public boolean setPdf(String path, String title) {
    if (!(mContext instanceof FragmentActivity)) {
      return false;
    }
    shareOutRunnable = new Runnable() {
      @Override
      public void run() {
        RenderApiHolder.INSTANCE.getDi().getShareOutApi().sharePdf(path,title);
      }
    };
    MeetingConfigHelper.getInstance().setCameraShare(false);
    mShareContentViewType = ShareContentType.PDF;
    return true;
  }

  public boolean setShareCamera(String cameraName) {
    if (cameraName == null) {
      return false;
    }
    if (!(mContext instanceof FragmentActivity)) {
      return false;
    }
    shareOutRunnable = new Runnable() {
      @Override
      public void run() {
        RenderApiHolder.INSTANCE.getDi().getShareOutApi().shareCamera(ShareActionType.Camera.INSTANCE);
      }
    };
    // Camera share is the only case that sets the flag to true; every other set method, and
    // destroy, sets it to false.
    MeetingConfigHelper.getInstance().setCameraShare(true);
    mShareContentViewType = ShareContentType.CAMERA;
    return true;
  }

  public boolean setUrl(String url) {
    return setUrl(url, true);
  }

  public boolean setWhiteboardBackground() {
    if (!(mContext instanceof FragmentActivity)) {
      return false;
    }
    shareOutRunnable = new Runnable() {
      @Override
      public void run() {
        RenderApiHolder.INSTANCE.getDi().getShareOutApi().shareWhiteboard();
      }
    };
    MeetingConfigHelper.getInstance().setCameraShare(false);
    mShareContentViewType = ShareContentType.WHITEBOARD;
    return true;
  }


  public boolean setUrl(String url, boolean isFullScreen) {
    if (!(mContext instanceof FragmentActivity)) {
      return false;
    }
    shareOutRunnable = new Runnable() {
      @Override
      public void run() {
        RenderApiHolder.INSTANCE.getDi().getShareOutApi().shareUrl(url);
      }
    };
    MeetingConfigHelper.getInstance().setCameraShare(false);
    mShareContentViewType = ShareContentType.WEBVIEW;
    return true;
  }

  /**
   * Stays set after start runs it, so a later start without a new set call shares the same content
   * again.
   */
  private Runnable shareOutRunnable = null;


  public void start(){
    if (!(mContext instanceof FragmentActivity)) {
      Logger2.error(TAG, "mContext not support fragment " + mContext);
      return;
    }
    // needAdd is captured before the wrapper is created, so the transaction adds the fragment only
    // on the first start after construction or destroy.
    final boolean needAdd = shareOutUiFragmentWrapper == null;
    if (needAdd) {
      shareOutUiFragmentWrapper = new ShareOutUiFragmentWrapper();
    }
    ShareCombineInitializer.INSTANCE.bindAttachedActivity((FragmentActivity) mContext);

    FragmentActivity activity = (FragmentActivity)mContext;
    setVisibility(View.VISIBLE);
    new FragmentTransactionRunner(activity.getSupportFragmentManager())
        .execute(transaction -> {
          transaction.setReorderingAllowed(false);
          if (needAdd) {
            transaction.add(mShareOutContainer.getId(),shareOutUiFragmentWrapper);
          }
          // Runs the pending share call inside the transaction callback, after the add when one is
          // needed. If no set method has been called, start only shows the fragment.
          if(shareOutRunnable!=null){
            shareOutRunnable.run();
          }
        });
  }
}
