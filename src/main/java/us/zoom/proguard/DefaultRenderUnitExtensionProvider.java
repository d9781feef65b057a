package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * The provider an extension uses unless it is given another: the extension makes its own view.
 */
public class DefaultRenderUnitExtensionProvider implements RenderUnitExtensionBase.Provider {
    @NonNull
    @Override
    public View createView(@NonNull Context context, @NonNull RenderUnitExtensionBase extension) {
        return extension.onCreateView(context);
    }
}
