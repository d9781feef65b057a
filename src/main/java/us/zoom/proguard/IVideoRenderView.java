package us.zoom.proguard;

/** A view the hybrid conference's video is rendered into (RenderVideoView); callers use no member of it. */
public interface IVideoRenderView {
}
