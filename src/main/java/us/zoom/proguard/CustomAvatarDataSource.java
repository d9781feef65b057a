/*
 * Declares the custom 3D avatar calls the meeting screens use; every call first takes the
 * ConfInstInfo of the conference instance it acts on. The calls fall into lookups and counts of
 * avatars, elements, element effects and colors, either by category and index or by avatar ID,
 * plus downloads of element data that take a force flag. Queries then report whether that data is
 * ready or still downloading. The calls ending in 2 return protos declared non-null, and only
 * generateAvatarWithPicture may return null.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarItem;

/**
 * The calls that ZmCustomAvatarDataNative answers for the rest of the app; it is the one implementation.
 */
public interface CustomAvatarDataSource {
    /**
     * Takes a picture as width, height, rotation, format and packed int pixels; the result is the
     * ID under which the new avatar is stored.
     */
    @NonNull ConfAppProtos.Custom3DAvatarID addGeneratedAvatarToRepo2( @NonNull ConfInstInfo confInstInfo, int width, int height, int rotation, int format, @NonNull int[] pixels);

    @NonNull ConfAppProtos.Custom3DAvatarComponents getDefaultComponent2(@NonNull ConfInstInfo confInstInfo);

    boolean isCusElementMinResourceDownloaded( @NonNull ConfInstInfo confInstInfo, int category);

    /**
     * A count of stored avatars; getAvatarByIndex2 takes an index into the same avatars.
     */
    int getAvatarsCount( @NonNull ConfInstInfo confInstInfo);

    boolean removeAvatar( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    int getElementEffectsCountOfCategory( @NonNull ConfInstInfo confInstInfo, int category);

    /**
     * Adds an avatar built from the given components; the long handle goes with the components, as
     * in updateAvatarComponent.
     */
    @NonNull ConfAppProtos.Custom3DAvatarID addAvatarByComponent2( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarComponents components, long handle);

    boolean areAllElementsInDefaultComponentReady( @NonNull ConfInstInfo confInstInfo);

    int getElementColorsCountOfCategory( @NonNull ConfInstInfo confInstInfo, int category);

    boolean isCustom3DAvatar( @NonNull ConfInstInfo confInstInfo, int type);

    boolean isElementDataReady( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    @NonNull ConfAppProtos.Custom3DAvatarElement getElementEffectById2( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    @NonNull ConfAppProtos.Custom3DAvatarElement getElementById2( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    boolean isDownloadingAllElementsInDefaultComponent( @NonNull ConfInstInfo confInstInfo);

    boolean isMinResourceDownloaded( @NonNull ConfInstInfo confInstInfo);

    @NonNull ConfAppProtos.Custom3DAvatarItem getAvatarByIndex2( @NonNull ConfInstInfo confInstInfo, int index);

    /**
     * Same picture parameters as addGeneratedAvatarToRepo2, but returns pixels and stores nothing;
     * null is allowed.
     */
    @Nullable int[] generateAvatarWithPicture( @NonNull ConfInstInfo confInstInfo, int width, int height, int rotation, int format, @NonNull int[] pixels);

    /**
     * Maps an element type to the category number that the per-category calls take.
     */
    int getElementTypeCategory( @NonNull ConfInstInfo confInstInfo, int elementType);

    boolean updateAvatarComponent( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id, @NonNull ConfAppProtos.Custom3DAvatarComponents components, long handle);

    /**
     * force is passed to the implementation and asks for the download even when data may already
     * be present.
     */
    boolean downloadElementData( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id, boolean force);

    /**
     * Copies the avatar with this ID under the given name; the result tells whether it was added.
     */
    boolean duplicateAvatarById( @NonNull ConfInstInfo confInstInfo, @NonNull String name, @NonNull ConfAppProtos.Custom3DAvatarID id);

    boolean isDownloadingAllElementsInAvatar( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    int getElementsCountOfCategory( @NonNull ConfInstInfo confInstInfo, int category);

    /**
     * Takes a color category, which is a separate number from the element categories of the other
     * calls.
     */
    @NonNull ConfAppProtos.Custom3DAvatarElementColor getElementColorByCategoryAndIndex2( @NonNull ConfInstInfo confInstInfo, int colorCategory, int index);

    /**
     * One answer for all the given indexes within one category.
     */
    boolean areAllElementsThumbnailsReady( @NonNull ConfInstInfo confInstInfo, int category, @NonNull int[] indexes);

    boolean isDownloadingElementData( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    /**
     * Starts downloads for every element of the default component;
     * areAllElementsInDefaultComponentReady and isDownloadingAllElementsInDefaultComponent report
     * their progress.
     */
    boolean downloadAllElementsInDefaultComponent( @NonNull ConfInstInfo confInstInfo, boolean force);

    boolean downloadAllElementsInAvatar( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id, boolean force);

    @NonNull ConfAppProtos.Custom3DAvatarElement getElementByCategoryAndIndex2( @NonNull ConfInstInfo confInstInfo, int category, int index);

    @NonNull ConfAppProtos.Custom3DAvatarItem getAvatarByID2( @NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    @NonNull ConfAppProtos.Custom3DAvatarElement getElementEffectByCategoryAndIndex2( @NonNull ConfInstInfo confInstInfo, int category, int index);

    @NonNull ConfAppProtos.Custom3DAvatarComponents getAvatarComponent2(@NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);

    boolean areAllElementsInAvatarReady(@NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id);
}
