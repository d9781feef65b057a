package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that Zm3DAvatarNative answers for the rest of the app; it is the one implementation.
 */
public interface Avatar3DRenderer {
    boolean disable3DAvatarOnRender( @NonNull ConfInstInfo confInstInfo, long renderHandle);

    boolean saveSelected3DAvatar( @NonNull ConfInstInfo confInstInfo, int type, int index);

    boolean isLastUsedItem( @NonNull ConfInstInfo confInstInfo, int type, int index);

    int getPrevSelectedItemIndex( @NonNull ConfInstInfo confInstInfo);

    boolean enable3DAvatarOnRender( @NonNull ConfInstInfo confInstInfo, long renderHandle, int type, int index);

    int getPrevSelectedItemType( @NonNull ConfInstInfo confInstInfo);
}
