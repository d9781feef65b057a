package com.norroria.flycall.webrtc;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * Sits between a video track and the view showing it, so the view can be swapped or detached
 * while the track keeps running. Frames arriving with no target are dropped.
 */
public class ProxyVideoSink implements VideoSink {
    private VideoSink target;
    private volatile boolean frameAvailable;

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        frameAvailable = true;
        if (target == null) {
            Logger.v("ProxyVideoSink", "Dropping frame in proxy because target is null.");
            return;
        }
        target.onFrame(frame);
    }

    public synchronized VideoSink getTarget() {
        return target;
    }

    public synchronized void setTarget(VideoSink target) {
        this.target = target;
    }

    public boolean isFrameAvailable() {
        return frameAvailable;
    }

    public void setFrameAvailable(boolean frameAvailable) {
        this.frameAvailable = frameAvailable;
    }
}
