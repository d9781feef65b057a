package us.zoom.module.api.zapp.internal;

/** The apps (zapp) module's service of the conference process. */
public interface IZmZappInternalConfService extends IZmZappInternalService {
}
