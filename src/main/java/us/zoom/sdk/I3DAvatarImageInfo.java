package us.zoom.sdk;

/**
 * One saved custom 3D avatar image. The native side fills and reads these (image lists, duplicate/finish calls);
 * Java only passes them through.
 */
public interface I3DAvatarImageInfo {
}
