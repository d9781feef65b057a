package us.zoom.proguard;

/** Base of every interface that the router serves (see us.zoom.bridge.core.BridgeRouter.getService). */
public interface IBaseService {
}
