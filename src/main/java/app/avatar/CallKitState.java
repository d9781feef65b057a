/*
 * Holds one process-wide static counter that starts at zero; the class has no instances.
 */
package app.avatar;

public abstract class CallKitState {

  public static int activeCount = 0;
}
