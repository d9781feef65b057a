/*
 * Lists the three coroutine resumption states and exposes them as a list that is built once from
 * values().
 */
package app.coroutines;

import app.collections.ExtendedList;
import app.util2.EnumEntriesHelper;

public enum CoroutineState {
  COROUTINE_SUSPENDED,
  UNDECIDED,
  RESUMED;

  private static final ExtendedList $ENTRIES = EnumEntriesHelper.enumEntries(values());

  public static ExtendedList getEntries() {
    return $ENTRIES;
  }
}
