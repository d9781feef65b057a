/*
 * Static pass-throughs to IPCManager.INSTANCE. They create and destroy a server on a named
 * channel, connect and disconnect by connection id, and send a byte array over a connection,
 * returning the IPCManager result unchanged.
 */
package us.zoom.reflection.utils;

import android.os.RemoteException;

import androidx.annotation.Keep;

import us.zoom.proguard.IPCManager;

@Keep
public class IPCManagerReflection {

  private static final String TAG = "IPCManagerReflection.java";

  public static boolean CreateServer(String channel) {
    return IPCManager.INSTANCE.createServer(channel);
  }

  public static boolean DestroyServer(String channel) {
    return IPCManager.INSTANCE.destroyServer(channel);
  }


  /**
   * A RemoteException from connect, disconnect or sendMessage propagates to the caller.
   */
  public static boolean Connect(String channel, long connectId) throws RemoteException {
    return IPCManager.INSTANCE.connect(channel, connectId);
  }

  public static boolean Disconnect(long connectId) throws RemoteException {
    return IPCManager.INSTANCE.disconnect(connectId);
  }

  public static boolean SendMessage(long connectId, byte[] bytes) throws RemoteException {
    return IPCManager.INSTANCE.sendMessage(connectId, bytes);
  }

}
