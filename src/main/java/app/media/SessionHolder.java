/*
 * Holds an optional LogSession, which the no-argument constructor leaves null.
 */
package app.media;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

// Internal class to hold a log session id.
public final class SessionHolder {

  public final LogSession session;

  static {

    // Below API 31 this builds a holder without a session. From API 31 on, reading
    // DEFAULT_SESSION_ID initializes LogSession.
    if (Util.SDK_INT < 31) {
      new SessionHolder();
    } else {
      int defaultId = LogSession.DEFAULT_SESSION_ID;
    }
  }

  public SessionHolder() {
    this(null);
    // checkState throws IllegalStateException on API 31 and later, so only older platforms may use
    // this constructor.
    Assertions.checkState(Util.SDK_INT < 31);
  }

  public SessionHolder(LogSession session) {
    this.session = session;
  }

}
