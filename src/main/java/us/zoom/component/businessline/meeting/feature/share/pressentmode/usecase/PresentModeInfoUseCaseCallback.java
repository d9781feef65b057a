/*
 * Lets one PresentModeInfoUseCase serve as a Kotlin no-argument supplier. Index 0 builds the JS
 * bridge info, and any other index builds the present-mode info, each from the same use case.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.usecase;

import kotlin.jvm.functions.Function0;

public final class PresentModeInfoUseCaseCallback implements Function0 {
    public final int index;
    public final PresentModeInfoUseCase useCase;

    public PresentModeInfoUseCaseCallback(PresentModeInfoUseCase presentModeInfoUseCase, int i) {
        this.index = i;
        this.useCase = presentModeInfoUseCase;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.index) {
            case 0:
                result = PresentModeInfoUseCase.buildJsBridgeInfo(this.useCase);
                return result;
            default:
                result = PresentModeInfoUseCase.buildPresentModeInfo(this.useCase);
                return result;
        }
    }
}
