package us.zoom.proguard;

/** Where shared content sits in its view: left and top corner, width and height, in pixels. */
public class ShareRegion {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public ShareRegion(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
