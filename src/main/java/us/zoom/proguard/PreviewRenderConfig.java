package us.zoom.proguard;

/** How a preview unit renders, handed to its ZmConfRenderUnit when it is made. */
public class PreviewRenderConfig {
}
