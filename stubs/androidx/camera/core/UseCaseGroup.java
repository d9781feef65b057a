/* Stand-in for the camera device library (androidx.camera, not served by any registry): this host has no camera
 * device, so a bound camera has no flash unit and every capture ends in onError. Only the members the app calls. */
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Use cases bound together, sharing one view port. */
public final class UseCaseGroup {
    private final ViewPort viewPort;
    private final List<UseCase> useCases;

    UseCaseGroup(ViewPort viewPort, List<UseCase> useCases) {
        this.viewPort = viewPort;
        this.useCases = Collections.unmodifiableList(new ArrayList<>(useCases));
    }

    public static final class Builder {
        private ViewPort viewPort;
        private final List<UseCase> useCases = new ArrayList<>();

        public Builder setViewPort(ViewPort viewPort) {
            this.viewPort = viewPort;
            return this;
        }

        public Builder addUseCase(UseCase useCase) {
            useCases.add(useCase);
            return this;
        }

        public UseCaseGroup build() {
            return new UseCaseGroup(viewPort, useCases);
        }
    }
}
