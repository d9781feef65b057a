/*
 * Shows an incoming share with an annotation layer on top, and stays visible only while a share is
 * active and the meeting helper does not ask to hide it. startShare records the share handle,
 * marks sharing, refreshes visibility and attaches an AnnotationProxy when the context is a
 * FragmentActivity; stopShare undoes all of this. Share UI events arrive through a listener
 * registered on attach. Only events whose user matches the current share handle change annotation
 * support or the paused state. Region, zoom and page callbacks only cache the latest values.
 */
package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.proguard.AnnotationProxy;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ShareRegion;
import us.zoom.proguard.ShareViewListener;

public class SDKShareInView extends BaseAnnotateView implements
    ShareViewListener {

	private static final String TAG = "SDKShareInView";

	private AnnotationProxy annotationProxy;

	/**
	 * Combined with shouldHideShareView in refreshVisibility. It becomes false when the share is
	 * paused and true again when receiving resumes.
	 */
	private boolean sharing;
	/**
	 * Set by startShare and reset to -1 by stopShare; incoming events are matched against it
	 * through isSameUser.
	 */
	private long shareHandle;

	private int shareLeft = 0;
	private int shareTop = 0;

	private float shareWidth = 0;
	private float shareHeight = 0;

	private float scaleX = 0;
	private float scaleY = 0;

	private int pageIndex = 0;

	private long viewHandle = 0;

  public SDKShareInView(Context context) {
    super(context);
  }

  private SDKShareUIEventHandler.ISDKShareUIEventListener shareUiEventListener =
      new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
        @Override
        public void OnShareSourceAnnotationSupportPropertyChanged(long userId,
            boolean bSupportAnnotation) {
          Logger2.debug(
              TAG, "OnShareSourceAnnotationSupportPropertyChanged bSupportAnnotation: %b",
              bSupportAnnotation);
          // Both callbacks drop the event when no conference status is available.
          SDKCmmConfStatus confStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
          if (confStatus == null) {
            return;
          }
          if (confStatus.isSameUser(userId, shareHandle)) {
            setAnnotationEnable(bSupportAnnotation);
          }
        }

        @Override
        public void OnShareSourceSendStatusChanged(long shareUserId, boolean bPaused) {
          Logger2.debug(TAG, "OnShareSourceSendStatusChanged bPaused: %b", bPaused);
          SDKCmmConfStatus confStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
          if (confStatus == null) {
            return;
          }

          if (confStatus.isSameUser(shareUserId, shareHandle)) {
            setSharePauseStatusChanged(bPaused);
          }
        }
      };

  public SDKShareInView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

	public void refreshVisibility() {
		setVisibility(
				sharing && !ZoomMeetingSDKMeetingHelper.getInstance().shouldHideShareView()
						? VISIBLE
						: GONE);
	}

	@Override
	public void setPageIndex(int i, int index) {
		if(pageIndex != index){
			pageIndex = index;
		}

	}

	@Override
	public void setZoomBounds(float zoomX, float zoomY, float zoomWidth, float zoomHeight) {
		if(scaleX == zoomX && scaleY == zoomY && shareWidth == zoomWidth && shareHeight == zoomHeight){
			return;
		}
		// Scales are stored as absolute values. The zoom width and height go into the same fields
		// that updateShareRegion also writes.
		scaleX = Math.abs(zoomX);
		scaleY = Math.abs(zoomY);

		shareWidth = zoomWidth;
		shareHeight = zoomHeight;
	}

	@Override
	public void updateShareRegion(ShareRegion shareRegion, long viewHandle) {
		// Exact equality on all four values returns early. Otherwise the region is replaced and
		// the view handle is recorded with it, so getViewHandle reflects only the last region that
		// changed.
		if(shareRegion.width == shareWidth && shareRegion.height == shareHeight && shareRegion.left == shareLeft  && shareRegion.top == shareTop){
			return;
		}
		shareLeft = shareRegion.left;
		shareTop = shareRegion.top;

		shareWidth = shareRegion.width;
		shareHeight =  shareRegion.height;
		this.viewHandle = viewHandle;
	}

	@Override
	public void startShare(long shareHandle) {
		AbsDocsUIProxy.getInstance().setAnnotateView(this);

		this.shareHandle = shareHandle;

		sharing = true;

		// refreshVisibility must come after sharing is set to true. initAnnotateHandle then
		// creates the proxy once and prepares and refreshes it again on every later start.
		refreshVisibility();

		initAnnotateHandle();
	}

	@Override
	public void stopShare() {
		// Edit mode is stopped and the handle shut down while mAnnotationHandle is still set. The
		// proxy is then released and both references are cleared, so the next startShare builds a
		// new proxy.
		stopAnnotation();

		destroy();
		shareHandle = -1;
		if (null != annotationProxy) {
			annotationProxy.release();
			annotationProxy = null;
			mAnnotationHandle = null;
		}
		removeAllViews();
		setVisibility(GONE);

	}

	public void onShareClosed() {

	}

	public long getViewHandle() {
		return viewHandle;
	}

	@Override
	public void initAnnotateHandle() {
		super.initAnnotateHandle();
		// A proxy is created only when the context is a FragmentActivity; otherwise the handle
		// stays as it was and an error is logged.
		if(annotationProxy == null && (getContext() instanceof FragmentActivity)){
			annotationProxy = new AnnotationProxy((FragmentActivity) getContext());
			annotationProxy.attach(this);
		}
		if(annotationProxy!=null) {
			mAnnotationHandle = annotationProxy.getAnnotationHandle();
			annotationProxy.prepare();
			annotationProxy.refresh();
		}else{
			Logger2.error(TAG, "initAnnotateHandle annotationProxy is null");
		}

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The listener is added only when the view is visible at attach time, while removal on
		// detach always happens.
		if (getVisibility() == View.VISIBLE) {
			SDKShareUIEventHandler.getInstance().addListener(shareUiEventListener);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		SDKShareUIEventHandler.getInstance().removeListener(shareUiEventListener);

		if (getVisibility() == View.VISIBLE) {
			onAnnoStop();
		}
	}

	@Override
	public void onShareUserReceivingStatus(long userId) {
		// Receiving from the share user means the share is no longer paused, so sharing is turned
		// back on.
		setSharePauseStatusChanged(false);
	}

  public void setSharePauseStatusChanged(boolean bPause) {
    boolean mbSharing = !bPause;
    Logger2.info(TAG, "setSharePauseStatusChanged mbSharing:%b", mbSharing);
    sharing = mbSharing;
    refreshVisibility();
  }
}
