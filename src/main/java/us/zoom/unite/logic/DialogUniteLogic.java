/*
 * Base logic for pages shown in a DialogFragment. The one-argument constructor builds a
 * DefaultUniteUI around a UniteBaseUi.Builder for the same dialog. At this level both the user
 * agent and the home URL are null.
 */
package us.zoom.unite.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import us.zoom.proguard.BaseUiCallbacks;

public abstract class DialogUniteLogic<K extends DialogFragment> extends UniteBaseLogic2<K> {

    public DialogUniteLogic(@NonNull K dialogFragment) {
        this(dialogFragment, new DefaultUniteUI(dialogFragment, new UniteBaseUi.Builder<K>(dialogFragment)));
    }

    public DialogUniteLogic(@NonNull K dialogFragment, @NonNull BaseUiCallbacks ui) {
        super(dialogFragment, ui);
    }

    @Nullable
    @Override
    public String getUserAgentStr() {
        return null;
    }

    @Override
    @Nullable
    public String getHomeUrl() {
        return null;
    }

}
