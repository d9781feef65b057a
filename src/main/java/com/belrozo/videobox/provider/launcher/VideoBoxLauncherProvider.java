package com.belrozo.videobox.provider.launcher;

import us.zoom.module.api.ILauncherService;

/** The app's launcher service (route /exportApi/service/zmLauncherService); its interface names no member yet. */
public class VideoBoxLauncherProvider implements ILauncherService {
}
