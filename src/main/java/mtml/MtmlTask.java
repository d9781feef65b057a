/*
 * Two task kinds, each mapped to a short key string by toKey and to a separate use-case label by
 * toUseCase.
 */
package mtml;

import kotlin.NoWhenBranchMatchedException;

public enum MtmlTask {
    MTML_INTEGRITY_DETECT,
    MTML_APP_EVENT_PREDICTION;

    public final String toKey() {
        switch (this) {
            case MTML_INTEGRITY_DETECT:
                return "integrity_detect";
            case MTML_APP_EVENT_PREDICTION:
                return "app_event_pred";
            default:
                // Not reached for the two constants; it lets every switch path return or throw.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String toUseCase() {
        switch (this) {
            case MTML_INTEGRITY_DETECT:
                return "MTML_INTEGRITY_DETECT";
            case MTML_APP_EVENT_PREDICTION:
                return "MTML_APP_EVENT_PRED";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
