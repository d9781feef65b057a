package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.business.model.SelectRecentSessionParameter;
import us.zoom.module.api.contacts.IContactsService;

/** The contacts module's pickers, for the chat pages: none of them shows while the module is absent. */
public class SelectContactsService {

    @Nullable
    private IContactsService service() {
        return ServiceLocator2.getInstance().getService(IContactsService.class);
    }

    public boolean hasService() {
        return service() != null;
    }

    /** The contact picker set up by parameter (a SelectContactsParamter); the pick comes back to resultTargetId. */
    public void showSelectContacts(@NonNull Fragment fragment, @Nullable Object parameter, @Nullable Bundle extra,
            @Nullable String resultTargetId, int requestCode) {
        BuddyMetaHelper.openSelectContacts(fragment,
                parameter instanceof SelectContactsParamter ? (SelectContactsParamter) parameter : null,
                extra, resultTargetId, requestCode);
    }

    /**
     * The recent-session and contact picker set up by builder (a SelectSessionParamsBuilder, or the picker's
     * SelectRecentSessionParameter alone, as the team chat's new chat hands it).
     */
    public void showSelectRecentSessionAndBuddy(@NonNull Fragment fragment, @Nullable String resultTargetId,
            @NonNull Object builder, int mode, boolean option) {
        if (builder instanceof SelectRecentSessionParameter) {
            builder = new SelectSessionParamsBuilder(fragment).setSessionParameter((SelectRecentSessionParameter) builder);
        }
        IContactsService service = service();
        if (service != null && builder instanceof SelectSessionParamsBuilder) {
            service.showSelectRecentSessionAndBuddy(fragment, resultTargetId, (SelectSessionParamsBuilder) builder, mode, option);
        }
    }
}
