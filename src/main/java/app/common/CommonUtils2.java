/*
 * Abstract holder whose static prepare() has an empty body, so calling it only initializes the
 * class.
 */
package app.common;

abstract public class CommonUtils2
{

  // Intentionally empty.
  static public void prepare() {
  }

}
