/*
 * Binds one render unit to a single meeting participant's stream and shows either that
 * participant's live video or their avatar image, depending on the video type the video service
 * reports. startRunning checks and stores the StreamInfo, takes the avatar or video path, and on
 * success registers a conference status observer and a custom event subscription. stopRunning
 * unsubscribes the video and removes both. The nested observer turns user and conference callbacks
 * into a video type re-check with restart, an avatar refresh, or a new mask transparency. All
 * these paths share the stored stream, the avatar flag and mRunning.
 */
package us.zoom.component.businessline.meeting.render.unit

import A6.b_2

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect

import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.confapp.CmmVideoRect

import kotlinx.coroutines.Job

import us.zoom.common.render.i420.I420BitmapMaskType
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AvatarRenderHelper
import us.zoom.proguard.BaseRenderUnit
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.ConfUserInfo
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.RenderArea
import us.zoom.proguard.RenderEventCenter
import us.zoom.proguard.RenderUnitContext
import us.zoom.proguard.StreamInfo
import us.zoom.proguard.VideoSubscribePolicy
import us.zoom.proguard.WatchOnlyMode
import us.zoom.proguard.getConfUser

/**
 * enableVideoMask decides whether conference mask transparency changes are applied to this unit at
 * all; setVideoTransparency returns early when it is false.
 */
open class ZmVideoStreamRenderUnit(val enableVideoMask: Boolean = false, needPostProcess: Boolean = false, unitIndex: Int = 0) : BaseRenderUnit(false, needPostProcess, unitIndex, RenderUnitContext(b_2.v(ZmMeetingSDKMgr))) {
    companion object {
        /**
         * A stream whose user id equals this value is resolved to the local user's id in
         * startRunning before it is stored.
         */
        const val UNKNOWN_USER_ID: Long = 1L
        private const val TAG: String = "ZmVideoStreamRenderUnit"
    }
    /**
     * Job for the event bus subscription; it is non-null only between a successful startRunning
     * and the matching stopRunning.
     */
    private var listenJob: Job? = null
    /**
     * Null whenever the unit is not bound; startRunning refuses to start while it is set, so every
     * failure path must reset it to null.
     */
    private var _streamInfo: StreamInfo? = null
    val streamInfo: StreamInfo?
        get() = _streamInfo
    /**
     * True only after addRenderImage for slot 1 returned nonzero; it tells the avatar mode apart
     * from the video mode while running.
     */
    private var avatarShown: Boolean = false
    /**
     * A single instance, so the object passed to unobserve is the same one that was registered by
     * observe.
     */
    val confInstObserver: ConfStatusListener = ConfEventObserver(this)

    /**
     * Returns true only when the avatar or the video was actually shown; on any failure the unit
     * stays unbound and can be started again.
     */
    fun startRunning(streamID: StreamInfo): Boolean {
        if (!this.isInIdle) {
            Logger2.log(TAG, mId + "->startRunning return, unit isn't idle");
            return false;
        }
        if (this._streamInfo != null) {
            Logger2.log(TAG, mId + "->startRunning return, streamID isn't null");
            return false;
        }
        if (!streamID.isValid()) {
            Logger2.log(TAG, mId + "->startRunning return, id isn't valid");
            return false;
        }
        // If the stream belongs to another conference instance type, the unit must switch to it
        // through instTransform before it can subscribe.
        val instType = getConfInstInfo().getInstType();
        val confInstInfo: ConfInstInfo = streamID.getConfInstInfo();
        val instType2 = confInstInfo.getInstType();
        if (instType2 != instType && !instTransform(instType2)) {
            Logger2.log(TAG, mId + "->startRunning return, instTransform failed");
            return false;
        }
        val userId: Long = streamID.getUserId();
        var long: Long = userId;
        // The resolved id is what gets stored, so a later restart from the stored StreamInfo does
        // not repeat this lookup.
        if (userId == ZmVideoStreamRenderUnit.UNKNOWN_USER_ID) {
            long = AppHelper.getVideoService(ZmMeetingSDKMgr).getMyselfUserId(streamID.getConfInstInfo());
        }
        // Stored before the show calls because showAvatarOnRender and showVideoOnRender read
        // _streamInfo and return false when it is null.
        this._streamInfo = StreamInfo(confInstInfo, long);
        val videoType: Int = ZmMeetingSDKMgr.getServices().getRenderService().getVideoService().getVideoType(instType2, long);
        val userInfoService = AppHelper.getUserInfoService(ZmMeetingSDKMgr);
        val userName: String = userInfoService.getUserName(ZmMeetingSDKMgr.getServices().getUserService().getConfUser(confInstInfo, long));
        val sb: StringBuilder = StringBuilder();
        sb.append(mId);
        sb.append("->startRunning called, confInstInfo=");
        sb.append(confInstInfo);
        sb.append(", userID=");
        sb.append(long);
        sb.append(", userName=");
        sb.append(userName);
        sb.append(", videoType=");
        sb.append(videoType);
        Logger2.log(TAG, sb.toString());
        // Type 0 takes the avatar path and type 2 the video subscription; any other type fails and
        // clears the stored stream.
        if (videoType == 0) {
            val avatarShownOk: Boolean = this.showAvatarOnRender();
            if (avatarShownOk) {
                Logger2.log(TAG, mId + "->startRunning called, show avatar success");
                this.mRunning = true;
            } else {
                Logger2.log(TAG, mId + "->startRunning failed");
                this._streamInfo = null;
                this.mRunning = false;
            }
        } else if (videoType == 2) {
            val videoShownOk: Boolean = this.showVideoOnRender();
            if (videoShownOk) {
                Logger2.log(TAG, mId + "->startRunning called, show video success");
                this.mRunning = true;
            } else {
                Logger2.log(TAG, mId + "->startRunning failed");
                this._streamInfo = null;
                this.mRunning = false;
            }
        } else {
            Logger2.log(TAG, mId + "->startRunning failed");
            this._streamInfo = null;
            this.mRunning = false;
        }
        // Observers and extensions are attached only after a successful start, which matches the
        // detach steps in stopRunning.
        if (this.mRunning) {
            if (this.enableVideoMask) {
                val currentInstInfo = com.google.android.gms.internal.mlkit_common.a.s(ZmMeetingSDKMgr);
                // Must run after mRunning is set, because setVideoTransparency returns early when
                // the unit is not running.
                setVideoTransparency(ZmMeetingSDKMgr.getServices().getConfService().getVideoMaskService().getVideoMaskTransparency(currentInstInfo));
            }
            this.observeConfStatus(true);
            this.listenToCustomEvents(true);
            startExtensions();
        }
        return this.mRunning;
    }

    /**
     * Passing true subscribes to the shared render event bus in its scope; passing false cancels
     * any stored job and forgets it.
     */
    private fun listenToCustomEvents(listen: Boolean) {
        if (listen) {
            val scope = RenderEventCenter.getScope();
            this.listenJob = RenderEventCenter.getEventBus().subscribe(scope) { event: CustomEvent -> onCustomEvent(event) };
        } else {
            val listenJob: Job? = this.listenJob;
            if (listenJob != null) {
                listenJob.cancel(null);
            }
            this.listenJob = null;
        }
    }

    // Subscribed while running; the events themselves are currently ignored.
    private fun onCustomEvent(event: CustomEvent) {
    }

    /**
     * Registers or removes confInstObserver on the SDK's conference status observable.
     */
    private fun observeConfStatus(listen: Boolean) {
        if (listen) {
            ZmMeetingSDKMgr.getCallbacks().getConfStatusObservable().observe(this.confInstObserver);
        } else {
            ZmMeetingSDKMgr.getCallbacks().getConfStatusObservable().unobserve(this.confInstObserver);
        }
    }

    /**
     * Runs the action only while running, and only if the user from the callback is the bound
     * user; the two are compared with isSameUser on ConfUserInfo objects, not by raw id.
     */
    private fun invokeIfUserInRunning(confInstInfo: ConfInstInfo, userID: Long, unit: () -> Unit) {
        if (this.isInRunning) {
            val streamInfo: StreamInfo? = this._streamInfo;
            if (streamInfo != null) {
                val runningUser: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getConfUser(streamInfo.getConfInstInfo(), streamInfo.getUserId());
                val changedUser: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getConfUser(confInstInfo, userID);
                if (ZmMeetingSDKMgr.getServices().getUserService().isSameUser(runningUser, changedUser)) {
                    unit.invoke();
                }
            }
        }
    }

    /**
     * Same check as invokeIfUserInRunning for a batch of ids; the break makes the action run at
     * most once, even if several ids match the bound user.
     */
    private fun invokeIfAnyUserInRunning(confInstInfo: ConfInstInfo, userIDArray: LongArray, unit: () -> Unit) {
        if (this.isInRunning) {
            val streamInfo: StreamInfo? = this._streamInfo;
            if (streamInfo != null) {
                val runningUser: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getConfUser(streamInfo.getConfInstInfo(), streamInfo.getUserId());
                val length: Int = userIDArray.size;
                var i: Int = 0;
                while (i < length) {
                    val userId: Long = userIDArray[i];
                    val changedUser: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getConfUser(confInstInfo, userId);
                    if (ZmMeetingSDKMgr.getServices().getUserService().isSameUser(runningUser, changedUser)) {
                        unit.invoke();
                        break;
                    }
                    i += 1;
                }
            }
        }
    }

    /**
     * Any avatar is removed first, so video and avatar are never subscribed at the same time on
     * this unit.
     */
    private fun showVideoOnRender(): Boolean {
        Logger2.log(TAG, mId + "->showVideoOnRender called");
        removeAvatarOnRender();
        val streamInfo: StreamInfo? = this._streamInfo;
        if (streamInfo == null) {
            return false;
        }
        val videoService = AppHelper.getVideoService(ZmMeetingSDKMgr);
        // The subscribe size is the larger side of the unit area. For 1280x720 that is 1280, and
        // when the subscribe policy is restricted it is capped to 360.
        val max: Int = Math.max(this.getRenderUnitArea().getWidth(), this.getRenderUnitArea().getHeight());
        val restrict: Boolean = VideoSubscribePolicy.isRestricted();
        var min: Int = max;
        if (restrict) {
            min = Math.min(360, max);
        }
        val ret: Boolean = videoService.subscribeVideo(streamInfo.getConfInstInfo(), this.getRenderInfo(), streamInfo.getUserId(), min);
        val sb: StringBuilder = StringBuilder();
        sb.append(mId);
        sb.append("->showVideoOnRender, renderSize=");
        sb.append(max);
        sb.append(", subscribeSize=");
        sb.append(min);
        sb.append(", restrict=");
        sb.append(restrict);
        sb.append(", ret=");
        sb.append(ret);
        Logger2.log(TAG, sb.toString());
        return ret;
    }

    /**
     * Returns true when there is nothing to remove. Avatar images always use slot key 1, the same
     * key used by addRenderImage and mAddedImageSizes.
     */
    private fun removeAvatarOnRender(): Boolean {
        if (!this.avatarShown) {
            Logger2.log(TAG, mId + "->removeAvatarOnRender return, already removed");
            return true;
        }
        val removed: Boolean = this.removeRenderImage(1);
        if (!removed) {
            Logger2.log(TAG, mId + "->removeAvatarOnRender return, remove failed");
            return false;
        }
        Logger2.log(TAG, mId + "->removeAvatarOnRender called, success");
        this.avatarShown = false;
        return true;
    }

    /**
     * Only a real size change while an avatar is shown rescales the avatar, and it uses the image
     * size recorded for slot 1, not the bitmap.
     */
    override fun onUnitAreaChanged(oldArea: RenderArea, newArea: RenderArea) {
        super.onUnitAreaChanged(oldArea, newArea);
        val sizeChanged: Boolean = if (oldArea.getWidth() != newArea.getWidth() || oldArea.getHeight() != newArea.getHeight()) true else false;
        if (this.isSubscribeAvatar() && sizeChanged) {
            val rect: Rect? = this.mAddedImageSizes.get(1);
            if (rect != null) {
                Logger2.log(TAG, mId + "->updateAvatarSize");
                val scaledRect: Rect = AvatarRenderHelper.getAvatarRect(this.mRenderUnitArea.getWidth(), this.mRenderUnitArea.getHeight(), rect.width(), rect.height());
                this.updateRenderImage(1, scaledRect);
            }
        }
    }

    /**
     * While running, exactly one of isSubscribeAvatar and isSubscribeVideo is true; when not
     * running, both are false.
     */
    public fun isSubscribeAvatar(): Boolean {
        return if (this.mRunning && this.avatarShown) true else false;
    }

    public fun isSubscribeVideo(): Boolean {
        return if (this.mRunning && !this.avatarShown) true else false;
    }

    /**
     * Returns null unless a stream is bound, the render info is positive and the video service
     * returns a CmmVideoRect.
     */
    override fun getRenderContentRect(): Rect? {
        val streamInfo: StreamInfo? = this._streamInfo;
        if (streamInfo != null) {
            val confInstInfo: ConfInstInfo? = streamInfo.getConfInstInfo();
            if (confInstInfo != null) {
                val renderInfo: Long = this.getRenderInfo();
                if (renderInfo > 0L) {
                    val videoService = ZmMeetingSDKMgr.getServices().getRenderService().getVideoService();
                    val videoRect: Any? = videoService.getVideoRect(confInstInfo, renderInfo);
                    if (videoRect !is CmmVideoRect) {
                        return null;
                    }
                    return Rect(videoRect.getLeft(), videoRect.getTop(), videoRect.getRight(), videoRect.getBottom());
                }
            }
        }
        return null;
    }

    /**
     * Returns true at once if an avatar is already shown, which is why checkRenewAvatar removes
     * the avatar before calling this.
     */
    open fun showAvatarOnRender(): Boolean {
        Logger2.log(TAG, mId + "->showAvatarOnRender called");
        if (this.avatarShown) {
            Logger2.log(TAG, mId + "->showAvatarOnRender return, already set");
            return true;
        }
        this.clearRender();
        val streamInfo: StreamInfo? = this._streamInfo;
        if (streamInfo == null) {
            return false;
        }
        val userInfo: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getUserById(streamInfo.getConfInstInfo(), streamInfo.getUserId(), 0L);
        // A missing bitmap makes the avatar path fail, so startRunning clears the stream and
        // reports failure.
        val avatarBitmap: Bitmap = AvatarRenderHelper.getAvatarBitmap(userInfo) ?: return false;
        val scaledRect: Rect = AvatarRenderHelper.getAvatarRect(this.mRenderUnitArea.getWidth(), this.mRenderUnitArea.getHeight(), avatarBitmap.getWidth(), avatarBitmap.getHeight());
        val addRet: Long = this.addRenderImage(avatarBitmap, scaledRect, 1);
        this.avatarShown = if (addRet != 0L) true else false;
        Logger2.log(TAG, mId + "->showAvatarOnRender called, ret=" + this.avatarShown);
        return this.avatarShown;
    }

    /**
     * With clearRender set on an initialized unit, the avatar is removed and the extensions are
     * stopped even when the unit is not running.
     */
    override fun stopRunning(clearRender: Boolean): Boolean {
        Logger2.log(TAG, mId + "->stopRunning called, clearRender=" + clearRender);
        if (this.isInitialized) {
            if (clearRender) {
                this.removeAvatarOnRender();
                stopExtensions();
            }
        }
        // A unit that is not running still drops its stored stream, so a later startRunning is not
        // blocked by the _streamInfo check.
        if (!this.isInRunning) {
            Logger2.log(TAG, "stopRunning return, unit isn't running");
            this._streamInfo = null;
            return false;
        }
        val streamInfo: StreamInfo? = this._streamInfo;
        if (streamInfo == null) {
            Logger2.log(TAG, "stopRunning return, streamID is null");
            return false;
        }
        Logger2.log(TAG, mId + "->stopRunning called, streamID=" + streamInfo);
        // The stream is unsubscribed before the state is reset and the observers are detached.
        AppHelper.getVideoService(ZmMeetingSDKMgr).unsubscribeVideo(streamInfo.getConfInstInfo(), this.getRenderInfo(), clearRender);
        this._streamInfo = null;
        this.mRunning = false;
        this.observeConfStatus(false);
        this.listenToCustomEvents(false);
        return true;
    }

    /**
     * Decides from the reported video type whether the unit must restart. Avatar shown and type 2
     * gives a restart. Video shown and type 0 gives a restart, and so does type 2 when the video
     * service says this render is not subscribed.
     */
    private fun rerunWhenVideoTypeMismatch() {
        var needRerun: Boolean;
        if (this.isInRunning) {
            val streamInfo: StreamInfo? = this._streamInfo;
            if (streamInfo != null) {
                val videoService = AppHelper.getVideoService(ZmMeetingSDKMgr);
                val videoType: Int = videoService.getVideoType(streamInfo.getConfInstInfo(), streamInfo.getUserId());
                if (isSubscribeAvatar()) {
                    needRerun = videoType == 2;
                } else if (!isSubscribeVideo()) {
                    needRerun = false;
                } else {
                    needRerun = videoType == 0;
                    if (videoType == 2 && !videoService.isVideoSubscribed(streamInfo.getConfInstInfo(), mRenderInfo)) {
                        needRerun = true;
                    }
                }
                Logger2.log(TAG, mId + "->rerunWhenVideoTypeMismatch called, isSubscribeAvatar=" + this.isSubscribeAvatar() + ", videoType=" + videoType + ", needRerun=" + needRerun);
                if (needRerun) {
                    // streamInfo is a local copy taken before stopRunning nulls _streamInfo, so
                    // the same stream can be handed back to startRunning.
                    stopRunning(true);
                    startRunning(streamInfo);
                }
            }
        }
    }

    /**
     * Forces the avatar bitmap to be fetched again; it only acts in avatar mode and leaves a video
     * subscription untouched.
     */
    private fun checkRenewAvatar() {
        Logger2.log(TAG, mId + "->checkRenewAvatar called, ret=" + this.avatarShown);
        if (isSubscribeAvatar()) {
            removeAvatarOnRender();
            showAvatarOnRender();
        }
    }

    /**
     * A negative transparency turns the mask off and restores the original background color.
     * Otherwise the background color is changed and an oval mask is applied.
     */
    private fun setVideoTransparency(transparency: Int) {
        Logger2.log(TAG, mId + "->setVideoMask called, transparency=" + transparency);
        if (!enableVideoMask) {
            Logger2.log(TAG, "setVideoMask return, enableVideoMask is false");
            return;
        }
        if (!this.mRunning) {
            Logger2.log(TAG, "setVideoMask return, unit isn't running");
            return;
        }
        if (transparency < 0) {
            this.clearVideoMask();
            this.mSession.setRendererBackgroudColor(this, this.mBgColor);
            Logger2.log(TAG, "setVideoMask called, transparency < 0, clear video mask, reset bg color");
            return;
        }
        // alpha is the background's alpha byte bitwise ANDed with transparency. With an opaque
        // background and transparency 128, alpha is 255 and 128, which is 128.
        val alpha: Int = 255 and (this.mBgColor shr 24 shr 0) and transparency;
        val r: Int = 255 and (this.mBgColor shr 16 shr 0);
        val g: Int = 255 and (this.mBgColor shr 8 shr 0);
        val b: Int = 255 and (this.mBgColor shr 0);
        val argb: Int = Color.argb(alpha, r, g, b);
        this.mSession.setRendererBackgroudColor(this, argb);
        val streamInfo: StreamInfo? = this._streamInfo;
        if (streamInfo != null) {
            val userInfo: ConfUserInfo = ZmMeetingSDKMgr.getServices().getUserService().getConfUser(streamInfo.getConfInstInfo(), streamInfo.getUserId());
            val isSupportBackgroundTransparency: Boolean = WatchOnlyMode.isSupportBackgroundTransparency(userInfo);
            // When the bound user does not support background transparency, the mask is cleared
            // but the adjusted background color set above stays.
            if (!isSupportBackgroundTransparency) {
                Logger2.log(TAG, "setVideoMask called, isSupportBackgroundTransparency return false, clear video mask, reset bg color");
                this.clearVideoMask();
                return;
            }
        }
        // The mask level is capped at 255, so a transparency of 300 is applied as 255.
        this.setVideoMask(I420BitmapMaskType.OVAL, Math.min(transparency, 255));
    }

    /**
     * Sends conference callbacks to the unit. Per-user commands pass through the same-user filter
     * first, while conference-wide commands act on the unit directly.
     */
    private class ConfEventObserver(private val renderUnit: ZmVideoStreamRenderUnit) : ConfStatusListener {
        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
            // Command 18 triggers the video type re-check and command 5 triggers an avatar
            // refresh, each only when the callback's user is the bound one.
            if (cmd == 18) {
                this.renderUnit.invokeIfUserInRunning(confInstInfo, userID) { renderUnit.rerunWhenVideoTypeMismatch() };
            } else {
                if (cmd == 5) {
                    this.renderUnit.invokeIfUserInRunning(confInstInfo, userID) { renderUnit.checkRenewAvatar() };
                }
            }
        }

        /**
         * Commands 238 and 156 refresh the avatar and command 222 re-checks the video type,
         * without any user filter. The target methods check for themselves whether the unit is
         * running.
         */
        override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
            if (cmd == 238) {
                this.renderUnit.checkRenewAvatar();
            } else {
                if (cmd == 156) {
                    this.renderUnit.checkRenewAvatar();
                } else {
                    if (cmd == 222) {
                        this.renderUnit.rerunWhenVideoTypeMismatch();
                    }
                }
            }
        }

        /**
         * Forwards every transparency change, whatever the sender; setVideoTransparency applies
         * its own enable and running checks.
         */
        override fun onVideoMaskTransparencyChanged(confInstInfo: ConfInstInfo, senderId: Long, transparency: Int) {
            this.renderUnit.setVideoTransparency(transparency);
        }

        override fun onVideoStatusChanged(confInstInfo: ConfInstInfo) {
            this.renderUnit.rerunWhenVideoTypeMismatch();
        }

        override fun onUsersStatusChanged(
            confInstInfo: ConfInstInfo,
            cmd: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray
        ) {
            // Batch form of OnUserStatusChanged, with the same command split; only userIDArray is
            // compared against the bound user.
            if (cmd == 18) {
                this.renderUnit.invokeIfAnyUserInRunning(confInstInfo, userIDArray) { renderUnit.rerunWhenVideoTypeMismatch() };
            } else {
                if (cmd == 5) {
                    this.renderUnit.invokeIfAnyUserInRunning(confInstInfo, userIDArray) { renderUnit.checkRenewAvatar() };
                }
            }
        }
    }
}
