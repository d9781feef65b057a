/*
 * Renders the join-flow camera preview and drives it through the native VideoSessionMgr. subscribe
 * sets the chosen camera as the default device and starts its preview into this unit's render
 * info, rotate forwards a rotation, and unsubscribe stops the preview. subscribe looks up the
 * session manager for the running conference instance type, while rotate and unsubscribe use the
 * default manager. Each method returns false when no manager is available.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import androidx.annotation.NonNull;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.proguard.CameraSelector;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PreviewRenderConfig;
import us.zoom.proguard.ZmConfRenderUnit;

public class ZmConfVideoPreviewCameraRenderUnit extends ZmConfRenderUnit {

    private static final String TAG = "ZmConfVideoPreviewCameraRenderUnit";

    public ZmConfVideoPreviewCameraRenderUnit(int priGroupIndex, int priWeight, int maxPriWeight) {
        super(false, priGroupIndex, priWeight, maxPriWeight, new PreviewRenderConfig());
    }

    public boolean rotate(int rotateDegree) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoSessionMgr();
        if (videoSessionMgr == null) return false;
        // The rotation applies to the device tied to this unit's render info; the native result is
        // logged and returned as is.
        boolean ret = videoSessionMgr.rotateDevice(rotateDegree, this.mRenderInfo);
        Logger2.d(TAG, mId + "->rotate ret=" + ret);
        return ret;
    }

    public boolean subscribe(@NonNull String cameraPos) {
        int confInstTypeInRunning = AppHelper.getConfInstType();
        // When the running instance type differs from the unit's own type, typeTransform must
        // succeed before subscribing continues; if it fails, the method returns false without
        // starting a preview.
        if (confInstTypeInRunning != this.mConfInstType && !typeTransform(confInstTypeInRunning)) {
            Logger2.d(TAG, mId + "->running type mismatch and failed to change. oldType="
                    + mConfInstType + ", newType=" + confInstTypeInRunning);
            return false;
        }
        // The manager is fetched for the running type, not the default one, so it matches the type
        // the unit now holds after any transform.
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstTypeInRunning);
        if (videoSessionMgr == null) {
            Logger2.d(TAG, mId + "->startRunning videoSessionMgr == null. "
                    + "confInstType=" + confInstTypeInRunning);
            return false;
        }
        // The camera is made the default device, with its name resolved by CameraSelector, before
        // the preview on that same position starts.
        videoSessionMgr.nativeSetDefaultDevice(cameraPos,
                CameraSelector.getDeviceName(cameraPos));
        boolean ret = videoSessionMgr.nativeStartPreviewCustomDevice(mRenderInfo, cameraPos);
        StringBuilder sb = new StringBuilder();
        sb.append(mId);
        sb.append("->subscribe ret=");
        sb.append(ret);
        sb.append(", cameraId=");
        sb.append(cameraPos);
        Logger2.d(TAG, sb.toString());
        return ret;
    }

    public boolean unsubscribe(boolean stopExtension) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoSessionMgr();
        if (videoSessionMgr == null) return false;

        // Extensions are stopped before the running check, so they stop even when the unit is not
        // running and the call returns false.
        if (isInitialized() && stopExtension) {
            this.stopExtensions();
        }
        // A unit that is not running returns false without calling the native stop.
        if (!this.isInRunning()) {
            Logger2.d(TAG, "stopRunning return, unit isn't running");
            return false;
        }
        boolean ret = videoSessionMgr.nativeStopPreviewDevice(this.mRenderInfo);
        Logger2.d(TAG, mId + "->unsubscribe ret=" + ret);
        return ret;
    }
}
