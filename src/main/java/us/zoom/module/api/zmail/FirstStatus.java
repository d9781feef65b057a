package us.zoom.module.api.zmail;

/**
 * The state of the mail device management after its first initialization, as reported with
 * IZCCIService.onInitDeviceManagementFinished. No screen reads a particular state yet.
 */
public enum FirstStatus {
}
