package app.config;

import app.configfetch.ConfigFetchHandler;

public final class FetchConfig {

  public long delay;
  public long minimumInterval;

  /**
   * The int argument is ignored. Both values are stored as given, without the range check in
   * setMinimumInterval.
   */
  public FetchConfig(long delay, long minimumInterval, int i) {
    this.delay = delay;
    this.minimumInterval = minimumInterval;
  }

  /**
   * Variant 2 uses a 60 second delay and the default minimum fetch interval;
   * any other variant leaves both unset (0 and -1).
   */
  public FetchConfig(int i) {
    switch (i) {
      case 2:
        this.delay = 60L;
        this.minimumInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL;
        return;
      default:
        this.delay = 0L;
        this.minimumInterval = -1L;
        return;
    }
  }

  /**
   * Copies both values, so later changes to either object do not affect the other.
   */
  public FetchConfig(FetchConfig config) {
    this.delay = config.delay;
    this.minimumInterval = config.minimumInterval;
  }

  /**
   * Sets the minimum interval between fetches in seconds.
   */
  public void setMinimumInterval(long minimumInterval) {
    // Zero is accepted; only negative values are rejected.
    if (minimumInterval < 0) {
      throw new IllegalArgumentException(
          "Minimum interval between fetches has to be a non-negative number. " + minimumInterval + " is an invalid argument");
    }
    this.minimumInterval = minimumInterval;
  }
}
