/*
 * Holds one snapshot of conference video state: whether video is on, whether a video device
 * exists, and a resolution code. The constructor sets these and the getters expose them, and @Keep
 * protects the class from shrinking.
 */
package us.zoom.hybridsdk.host.entity;

import androidx.annotation.Keep;

@Keep
public class ZMHybridSDKConfVideoStatus {
    int mResolution;
    boolean mHasVideoDevices;
    boolean mIsOn;

    /**
     * The argument order is isOn, hasVideoDevices, resolution, which is not the field declaration
     * order.
     */
    public ZMHybridSDKConfVideoStatus(boolean isOn, boolean hasVideoDevices, int resolution) {
        this.mIsOn = isOn;
        this.mHasVideoDevices = hasVideoDevices;
        this.mResolution = resolution;
    }

    public int getResolution() {
        return this.mResolution;
    }

    public boolean hasVideoDevices() {
        return this.mHasVideoDevices;
    }

    public boolean isOn() {
        return this.mIsOn;
    }

    @Override
    public String toString() {
        return "ZMHybridSDKConfVideoStatus{mIsOn=" + this.mIsOn + ", mHasVideoDevices=" + this.mHasVideoDevices + ", mResolution=" + this.mResolution + '}';
    }
}
