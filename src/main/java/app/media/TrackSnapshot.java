/*
 * Immutable value record of two format, renderer-index and media-period triples plus four long
 * timings. equals and hashCode cover all ten fields, so snapshots can be compared or used as hash
 * keys.
 */
package app.media;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;


import java.util.Objects;

public final class TrackSnapshot {

  public final int nextRendererIndex;

  public final MediaPeriodId nextMediaPeriodId;

  public final Format sourceFormat;

  public final int rendererIndex;

  public final Format nextFormat;

  public final MediaPeriodId mediaPeriodId;

  public TrackSnapshot(
      long timeUs,
      Format fonts,
      int bufferedDurationUs,
      MediaPeriodId mediaPeriodId,
      long bufferedPositionUs,
      Format nextCustomData,
      int nextProgress,
      MediaPeriodId nextPeriodId,
      long beginsPlayback,
      long endsPlayback) {
    // Arguments are positional, and several parameter names differ from the fields they fill.
    // fonts sets sourceFormat and the int bufferedDurationUs sets rendererIndex.
    // bufferedPositionUs sets bufferedDurationUs and nextCustomData sets nextFormat. nextProgress
    // sets nextRendererIndex, beginsPlayback sets positionUs, and endsPlayback sets durationUs.
    this.timeUs = timeUs;
    this.sourceFormat = fonts;
    this.rendererIndex = bufferedDurationUs;
    this.mediaPeriodId = mediaPeriodId;
    this.bufferedDurationUs = bufferedPositionUs;
    this.nextFormat = nextCustomData;
    this.nextRendererIndex = nextProgress;
    this.nextMediaPeriodId = nextPeriodId;
    this.positionUs = beginsPlayback;
    this.durationUs = endsPlayback;

  }

  @Override
  public boolean equals(Object cheatCodes) {

    if (this == cheatCodes) return true;
    // The getClass test rejects null and any other type. After it, primitives are compared with ==
    // and objects with Objects.equals, so two null formats or period ids count as equal.
    if (cheatCodes == null || getClass() != cheatCodes.getClass()) return false;

    TrackSnapshot endsPlayback = (TrackSnapshot) cheatCodes;
    return this.timeUs == endsPlayback.timeUs
        && this.rendererIndex == endsPlayback.rendererIndex
        && this.bufferedDurationUs == endsPlayback.bufferedDurationUs
        && this.nextRendererIndex == endsPlayback.nextRendererIndex
        && this.positionUs == endsPlayback.positionUs
        && this.durationUs == endsPlayback.durationUs
        && Objects.equals(this.sourceFormat, endsPlayback.sourceFormat)
        && Objects.equals(this.mediaPeriodId, endsPlayback.mediaPeriodId)
        && Objects.equals(this.nextFormat, endsPlayback.nextFormat)
        && Objects.equals(this.nextMediaPeriodId, endsPlayback.nextMediaPeriodId);

  }

  @Override
  public int hashCode() {

    // Hashes the same ten fields that equals compares, so equal snapshots always get equal hash
    // codes. The primitive values are boxed into the array.
    return Objects.hash(
        new Object[] {
          this.timeUs,
          this.sourceFormat,
          this.rendererIndex,
          this.mediaPeriodId,
          this.bufferedDurationUs,
          this.nextFormat,
          this.nextRendererIndex,
          this.nextMediaPeriodId,
          this.positionUs,
          this.durationUs
        });

  }

  /**
   * Declared after the methods but assigned in the constructor like the other fields.
   */
  public final long timeUs;
  public final long bufferedDurationUs;
  public final long positionUs;
  public final long durationUs;
}
