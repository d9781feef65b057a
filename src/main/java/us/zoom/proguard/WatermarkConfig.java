package us.zoom.proguard;

/**
 * How a watermark's text is drawn: text size (px) and colour (ARGB).
 */
public class WatermarkConfig {
    public static final WatermarkConfig Default = new WatermarkConfig(36f, 0x33FFFFFF);

    private final float mTextSizePx;
    private final int mTextColor;

    public WatermarkConfig(float textSizePx, int textColor) {
        mTextSizePx = textSizePx;
        mTextColor = textColor;
    }

    public float getTextSizePx() {
        return mTextSizePx;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
