/*
 * Captures a TextureViewRenderer together with a width and height so that one of its two static
 * size operations can run later as a Runnable.
 */
package com.norroria.flycall.webrtc;

/**
 * Runnable that applies one of two TextureViewRenderer operations with the given size,
 * selected by mode.
 */
public final class TextureViewRenderRunnable implements Runnable {

    public final int mode;
    public final TextureViewRenderer renderer;
    public final int width;
    public final int height;

    public TextureViewRenderRunnable(TextureViewRenderer renderer, int width, int height, int mode) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 0 applies the quality reduction. Every other mode, not only 1, applies the frame
        // resolution.
        switch (mode) {
            case 0:
                TextureViewRenderer.applyQualityReduction(renderer, width, height);
                break;
            default:
                TextureViewRenderer.applyFrameResolution(renderer, width, height);
                break;
        }
    }
}
