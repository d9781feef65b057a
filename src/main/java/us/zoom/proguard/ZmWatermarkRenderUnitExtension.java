/*
 * Draws a watermark over a render unit's video or share when the meeting turns one on.
 * onCreateView makes a ZmWatermarkView, and each onViewUpdated first asks canShowWatermark. When
 * the answer is no, the view is hidden. When it is yes, the renderer is sized to the host unit and
 * given the configured text style and the user's own email or screen name. mConfig is fixed at
 * construction and read on every update.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.businessline.meeting.render.extension.ZmWatermarkView;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.videomeetings.R;

/**
 * The watermark over a video or share unit: my e-mail (else my name) drawn across the unit while the
 * meeting asks for a watermark on that video or share.
 */
public class ZmWatermarkRenderUnitExtension extends RenderUnitExtensionBase {
    @NonNull
    private final WatermarkConfig mConfig;

    public ZmWatermarkRenderUnitExtension(@NonNull WatermarkConfig config) {
        // With no factory given, a DefaultFactory is handed to the base class.
        this(config, new DefaultFactory());
    }

    public ZmWatermarkRenderUnitExtension(@NonNull WatermarkConfig config, @NonNull WatermarkRenderer.Factory factory) {
        super(factory);
        mConfig = config;
    }

    /** The share the host unit shows, or null when it shows none. */
    @Nullable
    public MeetingState.ShareSourceEntry getSubscribedShareSource() {
        return null;
    }

    @LayoutRes
    public int getLayoutID() {
        return R.layout.zm_layout_video_unit_old_watermark;
    }

    /** Whether the meeting asks for a watermark on the share or the user video the unit shows. */
    public boolean canShowWatermark() {
        // A share source is checked before the user, so a unit that reports a share is judged only
        // by the share watermark setting, even when it also has a subscribed user.
        MeetingState.ShareSourceEntry share = getSubscribedShareSource();
        if (share != null) {
            // The conference instance is looked up from the share's instance type with
            // ConfInstInfo.NO_ROOM.
            ConfInstInfo info = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                    .getConfInstInfo(share.getConfInstType(), ConfInstInfo.NO_ROOM);
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getZmWaterMarkUniversalUiNative()
                    .isShareWatermarkEnabledWithSourceId(info, share.getStreamId());
        }
        ConfUserInfo user = getSubscribedUser();
        // With no subscribed user and no share, the answer is false and the view is hidden.
        return user != null && ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getZmWaterMarkUniversalUiNative()
                .isVideoWatermarkEnabled(user.getConfInstInfo());
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull Context context) {
        return new ZmWatermarkView(context);
    }

    @Override
    protected void onViewUpdated(@NonNull View view) {
        if (!canShowWatermark()) {
            // Hiding happens before any renderer work, so a hidden watermark never has its text or
            // area refreshed.
            view.setVisibility(View.GONE);
            return;
        }
        // Drawing is skipped when the view is not a WatermarkRenderer or when there is no host
        // unit yet, since the unit's area is needed for sizing.
        if (view instanceof WatermarkRenderer && mHostUnit != null) {
            WatermarkRenderer renderer = (WatermarkRenderer) view;
            RenderArea area = mHostUnit.getRenderUnitArea();
            // The area keeps the unit's size but starts at the origin. For example, a 1280x720
            // unit placed at (100, 50) gives RenderArea(0, 0, 1280, 720), so the watermark covers
            // the whole unit in the view's own coordinates.
            renderer.setArea(new RenderArea(0, 0, area.getWidth(), area.getHeight()));
            renderer.setTextStyle(mConfig.getTextSizePx(), mConfig.getTextColor());
            renderer.setWatermarkText(getWatermarkText());
        }
    }

    @Nullable
    private static String getWatermarkText() {
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        String email = confContext == null ? null : confContext.getMyEmail();
        // Both a null email and an empty email fall through to the name, and a null conference
        // context counts as no email.
        if (email != null && !email.isEmpty()) {
            return email;
        }
        // The screen name comes from the user-list entry for myself in the current conference
        // instance.
        ConfUserInfo myself = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getUserListApi()
                .getMyself(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
        return ZmNameTagRenderUnitExtension.getScreenName(myself);
    }
}
