package us.zoom.module.api.zapp;

/** The apps module in the main process. */
public interface IZmPTZappService extends IZmZappService {
}
