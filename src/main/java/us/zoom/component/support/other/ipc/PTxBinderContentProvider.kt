/*
 * Declares a concrete provider that keeps all of ZmxBinderContentProvider's behaviour unchanged.
 */
package us.zoom.component.support.other.ipc

class PTxBinderContentProvider : ZmxBinderContentProvider()
