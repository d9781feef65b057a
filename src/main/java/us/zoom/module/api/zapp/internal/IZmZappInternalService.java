package us.zoom.module.api.zapp.internal;

import us.zoom.bridge.template.IZmService;

/**
 * The apps (zapp) module's service inside a process: the mainboard's module asks it for the process's
 * apps module (createModule). The PT and conference processes each have their own (IZmZappInternalPtService,
 * IZmZappInternalConfService).
 */
public interface IZmZappInternalService extends IZmService {
}
