package us.zoom.zspaces.jni;

import androidx.annotation.NonNull;

/**
 * One line of text read from a package label by the package detector: the text, the recognizer's
 * confidence, and where the line sits in the posted image (pixels). Read by the native workspace
 * manager through its getters.
 */
public class ZPackageDeliveryInfo {
    @NonNull
    private String text = "";
    private float confidence;
    private int x;
    private int y;
    private int width;
    private int height;

    @NonNull
    public String getText() {
        return text;
    }

    public void setText(@NonNull String text) {
        this.text = text;
    }

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float confidence) {
        this.confidence = confidence;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZPackageDeliveryInfo{text='" + text + "', confidence=" + confidence + ", x=" + x + ", y=" + y
                + ", width=" + width + ", height=" + height + "}";
    }
}
