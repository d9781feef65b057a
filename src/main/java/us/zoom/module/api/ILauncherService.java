package us.zoom.module.api;

import us.zoom.proguard.IBaseService;

/** The app's launcher screen, served to the router (it names no member of its own yet). */
public interface ILauncherService extends IBaseService {
}
