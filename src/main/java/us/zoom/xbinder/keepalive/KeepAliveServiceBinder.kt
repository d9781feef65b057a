/*
 * Adds no members of its own; every behavior comes from the stub it extends.
 */
package us.zoom.xbinder.keepalive

class KeepAliveServiceBinder : IKeepAlive.KeepAliveStub() {
}
