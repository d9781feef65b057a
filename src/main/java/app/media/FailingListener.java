/*
 * Callback whose invoke always ends by throwing what LogFormatter.toThrowable builds from its
 * argument. The kind field is read only by that switch, and every branch of the switch does the
 * same thing. One constructor takes kind directly; the other sets it to 5.
 */
package app.media;

import app.util.Importance;

import app.analytics3.TaskFuture;

import app.sdk.LogFormatter;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class FailingListener implements Importance {

  /**
   * Reaches invoke through the switch, but each value from 0 to 28, and any other value, leads to
   * the same throw.
   */
  public final int kind;

  public FailingListener(int kind) {

    this.kind = kind;
  }

  /**
   * Sets kind to 5 for snapshots built from a track snapshot and a playback exception.
   */
  public FailingListener(TrackSnapshot trackGroups, ExoPlaybackException trackSelections) {

    kind = 5;
  }

  @Override
  public final void invoke(TaskFuture exoPlaybackException) {

    // This method never returns normally. A null from toThrowable would still end in a
    // NullPointerException raised by the throw itself.
    switch (kind) {
      case 0: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 1: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 2: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 3: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 4: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 5: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 6: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 7: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 8: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 9: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 10: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 11: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 12: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 13: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 14: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 15: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 16: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 17: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 18: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 19: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 20: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 21: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 22: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 23: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 24: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 25: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 26: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 27: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      case 28: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
      default: {
        throw LogFormatter.toThrowable(exoPlaybackException);
      }
    }

  }
}
