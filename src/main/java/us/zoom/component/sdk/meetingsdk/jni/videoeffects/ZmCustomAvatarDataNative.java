/*
 * Implements the custom avatar data source as a bridge between protobuf messages and native
 * methods. Each public method encodes ConfInstInfo with the shared codec, serializes any ID or
 * components message argument with toByteArray, and calls a private native method. Methods that
 * return a primitive or an int array pass the native result straight back. Methods that return a
 * message parse the returned bytes with a fresh builder, log the outcome, and fall back to a
 * placeholder from the empty helpers on null bytes or a parse error, so those methods never return
 * null. No state other than the log tag is kept.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarComponents;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarID;
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarItem;

import java.util.HashMap;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.CustomAvatarDataSource;
import us.zoom.proguard.Logger2;

public class ZmCustomAvatarDataNative implements CustomAvatarDataSource {
    /**
     * The tag for every log line this class writes.
     */
    private static final String logTag = "ZmCustomAvatarDataNative";

    /**
     * The info is encoded again on each call and no encoded form is cached, so every native call
     * sees the ConfInstInfo as it is at that moment.
     */
    @NonNull
    private byte[] toBytes(
            @NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.toBytes(confInstInfo);
    }

    /**
     * Width, height, rotation, format and the pixel array reach native code unchanged, and the
     * returned bytes are parsed as an ID. On null bytes or a parse error the method returns
     * emptyAvatarId(), whose type and index are both -1, so callers detect failure by that ID
     * rather than by null.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarID addGeneratedAvatarToRepo2(
            @NonNull ConfInstInfo confInstInfo,
            int width,
            int height,
            int rotation,
            int format,
            @NonNull int[] pixels) {
        byte[] addGeneratedAvatarToRepoImpl = addGeneratedAvatarToRepoImpl(
                toBytes(confInstInfo),
                width,
                height,
                rotation,
                format,
                pixels);
        // The catch below handles only InvalidProtocolBufferException, so a null array has to be
        // filtered out before it reaches mergeFrom.
        if (addGeneratedAvatarToRepoImpl == null) {
            Logger2.log(
                    logTag,
                    "addGeneratedAvatarToRepo() called, bytes == null");
            return emptyAvatarId();
        }
        Custom3DAvatarID.Builder newBuilder = Custom3DAvatarID.newBuilder();
        try {
            // Merging into a fresh builder means the result holds only the fields present in the
            // native bytes. Malformed bytes throw and take the placeholder path instead.
            newBuilder.mergeFrom(addGeneratedAvatarToRepoImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("addGeneratedAvatarToRepo() called, mergeFrom failed, e=" + e));
            return emptyAvatarId();
        }
        Custom3DAvatarID build = newBuilder.build();
        // The success log prints the whole message through its toString, so the length of the log
        // line grows with the message.
        Logger2.log(
                logTag,
                "addGeneratedAvatarToRepo() called, ret = [" + build + "]");
        return build;
    }

    /**
     * Reads the default components through the same null check, merge and build steps as the ID
     * methods. On failure it returns emptyComponents(), whose element map is empty but not null,
     * so callers can iterate it without a null check.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarComponents getDefaultComponent2(@NonNull ConfInstInfo confInstInfo) {
        byte[] defaultComponentImpl = getDefaultComponentImpl(toBytes(confInstInfo));
        if (defaultComponentImpl == null) {
            Logger2.log(
                    logTag,
                    "getDefaultComponent() called, bytes == null");
            return emptyComponents();
        }
        Custom3DAvatarComponents.Builder newBuilder = Custom3DAvatarComponents.newBuilder();
        try {
            newBuilder.mergeFrom(defaultComponentImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getDefaultComponent() called, mergeFrom failed, e=" + e));
            return emptyComponents();
        }
        Custom3DAvatarComponents build = newBuilder.build();
        Logger2.log(
                logTag,
                "getDefaultComponent() called with: ret = [" + build + "]");
        return build;
    }

    @Override
    public boolean isCusElementMinResourceDownloaded(
            @NonNull ConfInstInfo confInstInfo,
            int category) {
        return isCusElementMinResourceDownloadedImpl(
                toBytes(confInstInfo),
                category);
    }

    @Override
    public int getAvatarsCount(
            @NonNull ConfInstInfo confInstInfo) {
        return getAvatarsCountImpl(toBytes(confInstInfo));
    }

    /**
     * The ID is serialized into the same wire form that the add methods parse, so an ID returned
     * by addAvatarByComponent2 or addGeneratedAvatarToRepo2 can be passed back unchanged. A -1/-1
     * placeholder ID is not filtered here and reaches native code as is.
     */
    @Override
    public boolean removeAvatar(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return removeAvatarImpl(
                toBytes(confInstInfo),
                id.toByteArray());
    }

    /**
     * Element, color and effect counts per category are three separate native queries. Each pairs
     * by name with one ByCategoryAndIndex getter in this class.
     */
    @Override
    public int getElementEffectsCountOfCategory(
            @NonNull ConfInstInfo confInstInfo,
            int category) {
        return getElementEffectsCountOfCategoryImpl(
                toBytes(confInstInfo),
                category);
    }

    /**
     * Sends the serialized components and the handle to native code and parses the returned bytes
     * as an ID. A null result or unparsable bytes yields the -1/-1 placeholder, exactly as in
     * addGeneratedAvatarToRepo2.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarID addAvatarByComponent2(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarComponents components,
            long handle) {
        byte[] addAvatarByComponentImpl = addAvatarByComponentImpl(
                toBytes(confInstInfo),
                components.toByteArray(),
                handle);
        if (addAvatarByComponentImpl == null) {
            Logger2.log(
                    logTag,
                    "addAvatarByComponent() called, bytes == null");
            return emptyAvatarId();
        }
        Custom3DAvatarID.Builder newBuilder = Custom3DAvatarID.newBuilder();
        try {
            newBuilder.mergeFrom(addAvatarByComponentImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("addAvatarByComponent() called, mergeFrom failed, e=" + e));
            return emptyAvatarId();
        }
        Custom3DAvatarID build = newBuilder.build();
        // Unlike the failure paths, the success log records the input components as well as the
        // returned ID.
        Logger2.log(
                logTag,
                "addAvatarByComponent() called with: components = [" + components + "], ret = [" + build + "]");
        return build;
    }

    @Override
    public boolean areAllElementsInDefaultComponentReady(
            @NonNull ConfInstInfo confInstInfo) {
        return areAllElementsInDefaultComponentReadyImpl(toBytes(confInstInfo));
    }

    @Override
    public int getElementColorsCountOfCategory(
            @NonNull ConfInstInfo confInstInfo,
            int category) {
        return getElementColorsCountOfCategoryImpl(
                toBytes(confInstInfo),
                category);
    }

    @Override
    public boolean isCustom3DAvatar(
            @NonNull ConfInstInfo confInstInfo,
            int type) {
        return isCustom3DAvatarImpl(
                toBytes(confInstInfo),
                type);
    }

    /**
     * The avatar ID message type also serves to name an element here: its bytes go to a native
     * parameter for element IDs.
     */
    @Override
    public boolean isElementDataReady(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return isElementDataReadyImpl(
                toBytes(confInstInfo),
                id.toByteArray());
    }

    /**
     * Looks up an element effect by ID. On failure it returns emptyElement(), whose nested ID has
     * type and index -1, and callers can detect the fallback by checking for that ID.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarElement getElementEffectById2(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        byte[] elementEffectByIdImpl = getElementEffectByIdImpl(
                toBytes(confInstInfo),
                id.toByteArray());
        if (elementEffectByIdImpl == null) {
            Logger2.log(
                    logTag,
                    "getElementEffectById() called, bytes == null");
            return emptyElement();
        }
        Custom3DAvatarElement.Builder newBuilder = Custom3DAvatarElement.newBuilder();
        try {
            newBuilder.mergeFrom(elementEffectByIdImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getElementEffectById() called, mergeFrom failed, e=" + e));
            return emptyElement();
        }
        Custom3DAvatarElement build = newBuilder.build();
        Logger2.log(
                logTag,
                "getElementEffectById() called with: id = [" + id + "], ret = [" + build + "]");
        return build;
    }

    /**
     * Follows the same steps as getElementEffectById2 but calls the plain element lookup. Both
     * share the emptyElement() fallback, so a failed lookup looks the same from either method.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarElement getElementById2(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        byte[] elementByIdImpl = getElementByIdImpl(
                toBytes(confInstInfo),
                id.toByteArray());
        if (elementByIdImpl == null) {
            Logger2.log(
                    logTag,
                    "getElementById() called, bytes == null");
            return emptyElement();
        }
        Custom3DAvatarElement.Builder newBuilder = Custom3DAvatarElement.newBuilder();
        try {
            newBuilder.mergeFrom(elementByIdImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getElementById() called, mergeFrom failed, e=" + e));
            return emptyElement();
        }
        Custom3DAvatarElement build = newBuilder.build();
        Logger2.log(
                logTag,
                "getElementById() called with: id = [" + id + "], ret = [" + build + "]");
        return build;
    }

    @Override
    public boolean isDownloadingAllElementsInDefaultComponent(
            @NonNull ConfInstInfo confInstInfo) {
        return isDownloadingAllElementsInDefaultComponentImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isMinResourceDownloaded(
            @NonNull ConfInstInfo confInstInfo) {
        return isMinResourceDownloadedImpl(toBytes(confInstInfo));
    }

    /**
     * The index is forwarded without a range check, so an out-of-range index is left to native
     * code. Any null it returns becomes emptyAvatarItem(), whose ID has type and index -1.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarItem getAvatarByIndex2(
            @NonNull ConfInstInfo confInstInfo,
            int index) {
        byte[] avatarByIndexImpl = getAvatarByIndexImpl(
                toBytes(confInstInfo),
                index);
        if (avatarByIndexImpl == null) {
            Logger2.log(
                    logTag,
                    "getAvatarByIndex() called, bytes == null");
            return emptyAvatarItem();
        }
        Custom3DAvatarItem.Builder newBuilder = Custom3DAvatarItem.newBuilder();
        try {
            newBuilder.mergeFrom(avatarByIndexImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getAvatarByIndex() called, mergeFrom failed, e=" + e));
            return emptyAvatarItem();
        }
        Custom3DAvatarItem build = newBuilder.build();
        Logger2.log(
                logTag,
                "getAvatarByIndex() called with: index = [" + index + "], ret = [" + build + "]");
        return build;
    }

    /**
     * Unlike the message-returning methods, this one returns the native int array directly. The
     * result may therefore be null, as the annotation states, and nothing is logged on either
     * outcome.
     */
    @Override
    @Nullable
    public int[] generateAvatarWithPicture(
            @NonNull ConfInstInfo confInstInfo,
            int width,
            int height,
            int rotation,
            int format,
            @NonNull int[] pixels) {
        return generateAvatarWithPictureImpl(
                toBytes(confInstInfo),
                width,
                height,
                rotation,
                format,
                pixels);
    }

    /**
     * The element type is forwarded unchanged, and the native category value is returned without
     * any range check.
     */
    @Override
    public int getElementTypeCategory(
            @NonNull ConfInstInfo confInstInfo,
            int elementType) {
        return getElementTypeCategoryImpl(
                toBytes(confInstInfo),
                elementType);
    }

    /**
     * Builds the failure placeholder ID. Both fields are set to -1 on purpose, because an unset
     * protobuf int field reads as 0 and could not be told apart from index 0.
     */
    @NonNull
    private Custom3DAvatarID emptyAvatarId() {
        Custom3DAvatarID.Builder newBuilder = Custom3DAvatarID.newBuilder();
        newBuilder.setType(-1);
        newBuilder.setIndex(-1);
        return newBuilder.build();
    }

    /**
     * A placeholder avatar item that carries only the -1/-1 ID; every other field keeps its
     * protobuf default.
     */
    @NonNull
    private Custom3DAvatarItem emptyAvatarItem() {
        Custom3DAvatarItem.Builder newBuilder = Custom3DAvatarItem.newBuilder();
        newBuilder.setId(emptyAvatarId());
        return newBuilder.build();
    }

    /**
     * Serializes both the target ID and the new components, and forwards the handle just as
     * addAvatarByComponent2 does. The native boolean is returned directly, with no logging.
     */
    @Override
    public boolean updateAvatarComponent(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id,
            @NonNull ConfAppProtos.Custom3DAvatarComponents components,
            long handle) {
        return updateAvatarComponentImpl(
                toBytes(confInstInfo),
                id.toByteArray(),
                components.toByteArray(),
                handle);
    }

    /**
     * The force flag is forwarded as is. No download state is kept on the Java side:
     * isDownloadingElementData and isElementDataReady each ask native code again on every call.
     */
    @Override
    public boolean downloadElementData(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id,
            boolean force) {
        return downloadElementDataImpl(
                toBytes(confInstInfo),
                id.toByteArray(),
                force);
    }

    /**
     * The name crosses into native code as a Java String, while the ID goes as serialized protobuf
     * bytes.
     */
    @Override
    public boolean duplicateAvatarById(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull String name,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return duplicateAvatarByIdImpl(
                toBytes(confInstInfo),
                name,
                id.toByteArray());
    }

    @Override
    public boolean isDownloadingAllElementsInAvatar(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return isDownloadingAllElementsInAvatarImpl(
                toBytes(confInstInfo),
                id.toByteArray());
    }

    @Override
    public int getElementsCountOfCategory(
            @NonNull ConfInstInfo confInstInfo,
            int category) {
        return getElementsCountOfCategoryImpl(
                toBytes(confInstInfo),
                category);
    }

    /**
     * On failure this returns emptyElementColor(), a message with every field at its default.
     * Unlike the element and avatar placeholders, it carries no -1 marker.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarElementColor getElementColorByCategoryAndIndex2(
            @NonNull ConfInstInfo confInstInfo,
            int colorCategory,
            int index) {
        byte[] elementColorByCategoryAndIndexImpl = getElementColorByCategoryAndIndexImpl(
                toBytes(confInstInfo),
                colorCategory,
                index);
        if (elementColorByCategoryAndIndexImpl == null) {
            Logger2.log(
                    logTag,
                    "getElementColorByCategoryAndIndex() called, bytes == null");
            return emptyElementColor();
        }
        Custom3DAvatarElementColor.Builder newBuilder = Custom3DAvatarElementColor.newBuilder();
        try {
            newBuilder.mergeFrom(elementColorByCategoryAndIndexImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getElementColorByCategoryAndIndex() called, mergeFrom failed, e=" + e));
            return emptyElementColor();
        }
        Custom3DAvatarElementColor build = newBuilder.build();
        Logger2.log(
                logTag,
                "getElementColorByCategoryAndIndex() called with: colorCategory = [" + colorCategory + "], index = [" + index + "], ret = [" + build + "]");
        return build;
    }

    /**
     * The whole index array is handed to native code in a single call, so the Java side does no
     * per-index work. What an empty array yields is decided natively.
     */
    @Override
    public boolean areAllElementsThumbnailsReady(
            @NonNull ConfInstInfo confInstInfo,
            int category,
            @NonNull int[] indexes) {
        return areAllElementsThumbnailsReadyImpl(
                toBytes(confInstInfo),
                category,
                indexes);
    }

    @Override
    public boolean isDownloadingElementData(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return isDownloadingElementDataImpl(
                toBytes(confInstInfo),
                id.toByteArray());
    }

    /**
     * Works on the default components without needing an ID, like its two status queries,
     * isDownloadingAllElementsInDefaultComponent and areAllElementsInDefaultComponentReady.
     */
    @Override
    public boolean downloadAllElementsInDefaultComponent(
            @NonNull ConfInstInfo confInstInfo,
            boolean force) {
        return downloadAllElementsInDefaultComponentImpl(
                toBytes(confInstInfo),
                force);
    }

    /**
     * The ID and the force flag go to native code unchanged. Progress for this avatar is read back
     * through isDownloadingAllElementsInAvatar and areAllElementsInAvatarReady.
     */
    @Override
    public boolean downloadAllElementsInAvatar(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id,
            boolean force) {
        return downloadAllElementsInAvatarImpl(
                toBytes(confInstInfo),
                id.toByteArray(),
                force);
    }

    /**
     * Category and index are forwarded without checks. The success log records both alongside the
     * parsed element, and failure yields the -1/-1 element placeholder.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarElement getElementByCategoryAndIndex2(
            @NonNull ConfInstInfo confInstInfo,
            int category,
            int index) {
        byte[] elementByCategoryAndIndexImpl = getElementByCategoryAndIndexImpl(
                toBytes(confInstInfo),
                category,
                index);
        if (elementByCategoryAndIndexImpl == null) {
            Logger2.log(
                    logTag,
                    "getElementByCategoryAndIndex() called, bytes == null");
            return emptyElement();
        }
        Custom3DAvatarElement.Builder newBuilder = Custom3DAvatarElement.newBuilder();
        try {
            newBuilder.mergeFrom(elementByCategoryAndIndexImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getElementByCategoryAndIndex() called, mergeFrom failed, e=" + e));
            return emptyElement();
        }
        Custom3DAvatarElement build = newBuilder.build();
        Logger2.log(
                logTag,
                "getElementByCategoryAndIndex() called with: category = [" + category + "], index = [" + index + "], ret = [" + build + "]");
        return build;
    }

    /**
     * Works like getAvatarByIndex2 but looks the avatar up by its serialized ID. A miss, whether
     * null bytes or unparsable bytes, comes back as emptyAvatarItem().
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarItem getAvatarByID2(
            @NonNull ConfInstInfo confInstInfo,
            @NonNull ConfAppProtos.Custom3DAvatarID id) {
        byte[] avatarByIDImpl = getAvatarByIDImpl(
                toBytes(confInstInfo),
                id.toByteArray());
        if (avatarByIDImpl == null) {
            Logger2.log(
                    logTag,
                    "getAvatarByID() called, bytes == null");
            return emptyAvatarItem();
        }
        Custom3DAvatarItem.Builder newBuilder = Custom3DAvatarItem.newBuilder();
        try {
            newBuilder.mergeFrom(avatarByIDImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getAvatarByID() called, mergeFrom failed, e=" + e));
            return emptyAvatarItem();
        }
        Custom3DAvatarItem build = newBuilder.build();
        Logger2.log(
                logTag,
                "getAvatarByID() called with: id = [" + id + "], ret = [" + build + "]");
        return build;
    }

    /**
     * Sets no field at all, so the result equals a freshly built default color message.
     */
    @NonNull
    private ConfAppProtos.Custom3DAvatarElementColor emptyElementColor() {
        return ConfAppProtos.Custom3DAvatarElementColor.newBuilder().build();
    }

    /**
     * The effect counterpart of getElementByCategoryAndIndex2, with the same unchecked forwarding
     * of category and index and the same emptyElement() fallback.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarElement getElementEffectByCategoryAndIndex2(
            @NonNull ConfInstInfo confInstInfo,
            int category,
            int index) {
        byte[] elementEffectByCategoryAndIndexImpl = getElementEffectByCategoryAndIndexImpl(
                toBytes(confInstInfo),
                category,
                index);
        if (elementEffectByCategoryAndIndexImpl == null) {
            Logger2.log(
                    logTag,
                    "getElementEffectByCategoryAndIndex() called, bytes == null");
            return emptyElement();
        }
        Custom3DAvatarElement.Builder newBuilder = Custom3DAvatarElement.newBuilder();
        try {
            newBuilder.mergeFrom(elementEffectByCategoryAndIndexImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getElementEffectByCategoryAndIndex() called, mergeFrom failed, e=" + e));
            return emptyElement();
        }
        Custom3DAvatarElement build = newBuilder.build();
        Logger2.log(
                logTag,
                "getElementEffectByCategoryAndIndex() called with: category = [" + category + "], index = [" + index + "], ret = [" + build + "]");
        return build;
    }

    /**
     * Putting an empty map adds no entries, so the result equals a default components message
     * whose element map is empty and non-null.
     */
    @NonNull
    private ConfAppProtos.Custom3DAvatarComponents emptyComponents() {
        ConfAppProtos.Custom3DAvatarComponents.Builder newBuilder = ConfAppProtos.Custom3DAvatarComponents.newBuilder();
        newBuilder.putAllElementMap(new HashMap<>());
        return newBuilder.build();
    }

    /**
     * An element placeholder whose only set field is the -1/-1 ID from emptyAvatarId(). Callers
     * can spot a failed lookup by that ID.
     */
    @NonNull
    private ConfAppProtos.Custom3DAvatarElement emptyElement() {
        Custom3DAvatarElement.Builder newBuilder = Custom3DAvatarElement.newBuilder();
        newBuilder.setId(emptyAvatarId());
        return newBuilder.build();
    }

    /**
     * Native counterparts of the public methods. Each takes the encoded ConfInstInfo first.
     * Message arguments arrive as serialized protobuf bytes, and message results leave as bytes
     * that the wrappers parse. A byte-array result may be null, which the wrappers turn into
     * placeholders.
     */
    private native byte[] addAvatarByComponentImpl(
            byte[] confInstInfo,
            byte[] components,
            long handle);

    private native byte[] addGeneratedAvatarToRepoImpl(
            byte[] confInstInfo,
            int width,
            int height,
            int rotation,
            int format,
            int[] pixels);

    /**
     * Called only from areAllElementsInAvatarReady, near the end of the class.
     */
    private native boolean areAllElementsInAvatarReadyImpl(
            byte[] confInstInfo,
            byte[] avatarId);

    private native boolean areAllElementsInDefaultComponentReadyImpl(
            byte[] confInstInfo);

    private native boolean areAllElementsThumbnailsReadyImpl(
            byte[] confInstInfo,
            int category,
            int[] indexes);

    private native boolean downloadAllElementsInAvatarImpl(
            byte[] confInstInfo,
            byte[] avatarId,
            boolean force);

    private native boolean downloadAllElementsInDefaultComponentImpl(
            byte[] confInstInfo,
            boolean force);

    private native boolean downloadElementDataImpl(
            byte[] confInstInfo,
            byte[] elementId,
            boolean force);

    private native boolean duplicateAvatarByIdImpl(
            byte[] confInstInfo,
            String name,
            byte[] avatarId);

    private native int[] generateAvatarWithPictureImpl(
            byte[] confInstInfo,
            int width,
            int height,
            int rotation,
            int format,
            int[] pixels);

    private native byte[] getAvatarByIDImpl(
            byte[] confInstInfo,
            byte[] avatarId);

    private native byte[] getAvatarByIndexImpl(
            byte[] confInstInfo,
            int index);

    /**
     * Called only from getAvatarComponent2.
     */
    private native byte[] getAvatarComponentImpl(
            byte[] confInstInfo,
            byte[] avatarId);

    private native int getAvatarsCountImpl(
            byte[] confInstInfo);

    private native byte[] getDefaultComponentImpl(
            byte[] confInstInfo);

    private native byte[] getElementByCategoryAndIndexImpl(
            byte[] confInstInfo,
            int category,
            int index);

    private native byte[] getElementByIdImpl(
            byte[] confInstInfo,
            byte[] elementId);

    private native byte[] getElementColorByCategoryAndIndexImpl(
            byte[] confInstInfo,
            int colorCategory,
            int index);

    private native int getElementColorsCountOfCategoryImpl(
            byte[] confInstInfo,
            int category);

    private native byte[] getElementEffectByCategoryAndIndexImpl(
            byte[] confInstInfo,
            int category,
            int index);

    private native byte[] getElementEffectByIdImpl(
            byte[] confInstInfo,
            byte[] elementId);

    private native int getElementEffectsCountOfCategoryImpl(
            byte[] confInstInfo,
            int category);

    private native int getElementTypeCategoryImpl(
            byte[] confInstInfo,
            int elementType);

    private native int getElementsCountOfCategoryImpl(
            byte[] confInstInfo,
            int category);

    private native boolean isCusElementMinResourceDownloadedImpl(
            byte[] confInstInfo,
            int category);

    private native boolean isCustom3DAvatarImpl(
            byte[] confInstInfo,
            int type);

    private native boolean isDownloadingAllElementsInAvatarImpl(
            byte[] confInstInfo,
            byte[] avatarId);

    private native boolean isDownloadingAllElementsInDefaultComponentImpl(
            byte[] confInstInfo);

    private native boolean isDownloadingElementDataImpl(
            byte[] confInstInfo,
            byte[] elementId);

    private native boolean isElementDataReadyImpl(
            byte[] confInstInfo,
            byte[] elementId);

    private native boolean isMinResourceDownloadedImpl(
            byte[] confInstInfo);

    private native boolean removeAvatarImpl(
            byte[] confInstInfo,
            byte[] avatarId);

    private native boolean updateAvatarComponentImpl(
            byte[] confInstInfo,
            byte[] avatarId,
            byte[] components,
            long handle);

    /**
     * Reads the components of one avatar and falls back to emptyComponents() on null or unparsable
     * bytes, just as getDefaultComponent2 does. A failed lookup therefore cannot be told apart
     * from a components message with no elements.
     */
    @Override
    @NonNull
    public ConfAppProtos.Custom3DAvatarComponents getAvatarComponent2(@NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id) {
        byte[] avatarComponentImpl = getAvatarComponentImpl(
                toBytes(confInstInfo),
                id.toByteArray());
        if (avatarComponentImpl == null) {
            Logger2.log(
                    logTag,
                    "getAvatarComponent() called, bytes == null");
            return emptyComponents();
        }
        ConfAppProtos.Custom3DAvatarComponents.Builder newBuilder = ConfAppProtos.Custom3DAvatarComponents.newBuilder();
        try {
            newBuilder.mergeFrom(avatarComponentImpl);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(
                    logTag,
                    ("getAvatarComponent() called, mergeFrom failed, e=" + e));
            return emptyComponents();
        }
        ConfAppProtos.Custom3DAvatarComponents build = newBuilder.build();
        // Unlike most of the other success logs, this one does not include the requested ID.
        Logger2.log(
                logTag,
                "getAvatarComponent() called with: ret = [" + build + "]");
        return build;
    }

    /**
     * Serializes the ID as the other ID-taking methods do and returns the native boolean directly,
     * without logging.
     */
    @Override // us.zoom.proguard.CustomAvatarDataSource
    public boolean areAllElementsInAvatarReady(@NonNull ConfInstInfo confInstInfo, @NonNull ConfAppProtos.Custom3DAvatarID id) {
        return areAllElementsInAvatarReadyImpl(
                toBytes(confInstInfo),
                id.toByteArray());
    }
}
