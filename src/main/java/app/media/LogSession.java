/*
 * Immutable wrapper around a platform LogSessionId, with a default id constant of zero.
 */
package app.media;

import android.media.metrics.LogSessionId;

/**
 * Wraps a {@link LogSessionId}.
 */
public final class LogSession {

  static {

    int defaultId;
    defaultId = 0;
    DEFAULT_SESSION_ID = defaultId;
    LogSessionId noneId = LogSessionId.LOG_SESSION_ID_NONE;
  }
  /**
   * Always 0; it is assigned in the static block rather than inline.
   */
  public static final int DEFAULT_SESSION_ID;

  public final LogSessionId sessionId;

  public LogSession(LogSessionId sessionId) {
    this.sessionId = sessionId;
  }
}
