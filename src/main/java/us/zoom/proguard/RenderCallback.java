package us.zoom.proguard;

/** A view that draws video frames on request: the render core asks it to draw its next frame. */
public interface RenderCallback {
    void requestRender();
}
