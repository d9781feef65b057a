/*
 * Provides a frame layout that relays annotation commands to an AnnotationHandle supplied by
 * subclasses, and keeps the built-in annotate panel hidden. Each relay is skipped while the handle
 * is null, so calls made before a subclass sets mAnnotationHandle do nothing. Starting and
 * stopping annotation both go through setEditModel. The start-up callback registers this view with
 * the docs UI proxy before forwarding to the handle.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.annotate.AnnoToolType;
import com.belrozo.annotate.ZmAnnotationMgr;

import us.zoom.proguard.AnnotateController;
import us.zoom.proguard.AnnotationHandle;
import us.zoom.proguard.Logger2;
import us.zoom.videomeetings.R;

public class BaseAnnotateView extends FrameLayout implements AnnotateController {

  protected static final String TAG = "BaseAnnotateView";

  /**
   * Stays null in this class; subclasses assign it, and every use here checks for null first.
   */
  protected AnnotationHandle mAnnotationHandle;
  protected Context mContext;


  public BaseAnnotateView(@NonNull Context context) {
    super(context);
    init(context);
  }

  public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public BaseAnnotateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  public void destroy() {
    if (mAnnotationHandle != null) {
      mAnnotationHandle.onAnnotateShutDown();
    }
  }

  /**
   * Called from every constructor, so a subclass override runs before that subclass's own field
   * initializers.
   */
  public void init(Context context) {
    this.mContext = context;
  }

  public void initAnnotateHandle(){
    hideZoomToolBar();
  }

  public void onAnnoStop() {
    if (mAnnotationHandle != null) {
      mAnnotationHandle.stopEdit();
    }
  }

  public void onAnnotateShutDown() {
    if (mAnnotationHandle != null) {
      mAnnotationHandle.onAnnotateShutDown();
    }
    // ZmAnnotationMgr.clearInstance(0) runs even when no handle is set.
    ZmAnnotationMgr.clearInstance(0);

  }
  public void onAnnotateStartedUp(boolean isZoomToolBarShow, long handle) {
    // Subclasses that override initAnnotateHandle obtain the handle there, so it is already set
    // when the null check below runs. The panel is hidden both here and again after the handle
    // call.
    initAnnotateHandle();
    AbsDocsUIProxy.getInstance().setAnnotateView(this);
    if (mAnnotationHandle != null) {
      mAnnotationHandle.onAnnotateStartedUp(isZoomToolBarShow, handle);
    }
    hideZoomToolBar();
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // The handle is told about a layout pass only when the bounds actually changed.
    if (changed
        && mAnnotationHandle != null) {
      mAnnotationHandle.onLayoutChanged();
    }
  }

  @Override
  public void redo() {

  }

  public void setAnnotationEnable(boolean enable) {
    Logger2.info(TAG, "setAnnotationEnable enable:%b", enable);
  }

  @Override
  public void setCurAnnoTool(AnnoToolType toolType) {

  }

  /**
   * With no handle set, the panel is still hidden but edit mode is not switched.
   */
  public void setEditModel(boolean isEdit) {
    if (mAnnotationHandle != null) {
      if (isEdit) {
        mAnnotationHandle.startEdit();
      } else {
        mAnnotationHandle.stopEdit();
      }
    }
    hideZoomToolBar();
  }

  @Override
  public void startAnnotation() {
    setEditModel(true);
  }

  @Override
  public void stopAnnotation() {
    setEditModel(false);
  }

  public void hideZoomToolBar() {
    // findViewById searches only this view's subtree, so nothing happens when the layout holds no
    // annotatePanel.
    View panel = findViewById(R.id.annotatePanel);
    if (panel != null) {
      panel.setVisibility(View.GONE);
    }
  }

  @Override
  public void undo() {

  }

  @Override
  public void eraseAll() {

  }
}
