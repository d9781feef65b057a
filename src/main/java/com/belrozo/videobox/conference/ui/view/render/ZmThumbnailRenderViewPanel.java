/*
 * Inflates the thumbnail layout into itself and pins the two side buttons to the vertical centre
 * of the start and end edges. Either button undocks the thumbnail by setting its side status back
 * to normal. Callers reach the thumbnail through getThumbnailRenderView. The side buttons'
 * visibility changes only in updateSideView, so it must be called again after the side status or
 * the picture-in-picture state changes.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import us.zoom.videomeetings.databinding.ZmLayoutThumbnailWithSideBinding;

/**
 * Holds the floating thumbnail and the two side buttons that bring it back when it is docked on
 * the left or right edge (shown by updateSideView, never in picture-in-picture).
 */
public class ZmThumbnailRenderViewPanel extends FrameLayout {
    @NonNull
    private final ZmLayoutThumbnailWithSideBinding binding;

    public ZmThumbnailRenderViewPanel(@NonNull Context context) {
        this(context, null);
    }

    public ZmThumbnailRenderViewPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with the panel as the parent attaches the layout to it; the two casts below
        // assume the side views' layout params are FrameLayout ones.
        binding = ZmLayoutThumbnailWithSideBinding.inflate(LayoutInflater.from(context), this);
        ((LayoutParams) binding.thumbnailSideLeftView.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        ((LayoutParams) binding.thumbnailSideRightView.getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // One listener serves both sides, because undocking from the left and from the right have
        // the same effect.
        OnClickListener undock = new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.thumbnailRenderView.setSideStatus(ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_NORMAL);
            }
        };
        binding.thumbnailSideLeftView.setOnClickListener(undock);
        binding.thumbnailSideRightView.setOnClickListener(undock);
        // Syncs the buttons with whatever side status the thumbnail starts with, outside
        // picture-in-picture.
        updateSideView(false);
    }

    @NonNull
    public ZmThumbnailRenderView getThumbnailRenderView() {
        return binding.thumbnailRenderView;
    }

    /** Shows the side button of the side the thumbnail is docked on (none in picture-in-picture). */
    public void updateSideView(boolean inPipMode) {
        // Example: status LEFT and inPipMode false shows the left button and hides the right; any
        // status with inPipMode true, or status NORMAL, hides both.
        ZmBaseThumbnailRenderView.ThumbnailSideStatus status = binding.thumbnailRenderView.getSideStatus();
        binding.thumbnailSideLeftView.setVisibility(
                !inPipMode && status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_LEFT ? VISIBLE : GONE);
        binding.thumbnailSideRightView.setVisibility(
                !inPipMode && status == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_RIGHT ? VISIBLE : GONE);
    }
}
