/*
 * Gives process-wide access to native operations for custom 3D avatars: starting and finishing
 * creation or editing, previewing, duplicating, deleting and applying avatar images, listing
 * images, element images and colors, and downloading and checking element data. Each public method
 * passes its arguments unchanged to a private native counterpart and returns that result as is, so
 * the meaning of every int code and boolean lives in native code. Avatar images are addressed by a
 * vid and index pair, elements by an int. Apart from the singleton the class keeps no state, so it
 * enforces no order between start, finish, download and readiness calls.
 */
package us.zoom.internal.jni.helper;

import java.util.List;

import us.zoom.internal.jni.bean.ICustom3DAvatarElementColorInfoImpl;
import us.zoom.internal.jni.bean.ICustom3DAvatarElementImageInfoImpl;
import us.zoom.sdk.I3DAvatarImageInfo;

public class ZoomMeetingSDKCustom3DAvatarHelper {
    /**
     * Volatile makes the reference written inside the lock visible to threads that read it without
     * locking, so none of them sees a partly built instance.
     */
    private static volatile ZoomMeetingSDKCustom3DAvatarHelper instance = null;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static ZoomMeetingSDKCustom3DAvatarHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKCustom3DAvatarHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKCustom3DAvatarHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Native declarations whose bodies come from native code through JNI; calling one before its
     * library is bound throws UnsatisfiedLinkError.
     */
    private native int deleteCustom3DAvatarImageImpl(int vid,  int index);
    private native boolean downloadAllElementsInDefaultComponentImpl();
    private native boolean downloadCustom3DAvatarDataImpl(final int vid, final int index);
    private native int downloadCustom3dAvatarElementDataImpl(final int vid, final int index);
    private native int duplicateCustom3DAvatarImageImpl(int vid, int fromIndex, I3DAvatarImageInfo[] avatarImageInfoArray);
    private native int finishCreateCustom3DAvatarImpl(boolean isSave, String name, I3DAvatarImageInfo[] avatarImageInfoArray);
    private native int finishEditCustom3DAvatarImpl(boolean isSave, String name);
    private native List<ICustom3DAvatarElementColorInfoImpl> getCustom3DAvatarElementColorListImpl();
    private native List<ICustom3DAvatarElementImageInfoImpl> getCustom3DAvatarElementImageListImpl();
    private native List<I3DAvatarImageInfo> getCustom3DAvatarImageListImpl();
    private native boolean isAllElementsInDefaultComponentReadyImpl();
    private native boolean isCustom3DAvatarDataReadyImpl(final int vid, final int index);
    private native boolean isCustom3DAvatarElementDataReadyImpl(final int vid, final int index, final int element);
    private native boolean isCustom3DAvatarElementEffectCategoryImpl(final int element);
    /**
     * Declared with a filterType parameter, while the public wrapper passes its avatarType value
     * into it unchanged.
     */
    private native String saveCustomComponentFileImpl(long filterType);
    private native int setCustom3DAvatarElementColorImpl(final int element, final int color);
    private native int setCustom3DAvatarElementImageImpl(final int element, final int vid, final int index);
    private native int startCreateCustom3DAvatarImpl(long avatarType);
    private native int startCustom3DAvatarPreviewImpl(long avatarType);
    private native int startEditCustom3DAvatarImpl(long avatarType, final int vid, final int index);
    private native int stopCustom3DAvatarPreviewImpl(long avatarType);
    private native int useCustom3DAvatarImageImpl(final int vid, final int index);


    /**
     * Returns the native int code as is; isSave, name and the array all go to native code without
     * any Java-side null or length check.
     */
    public int finishCreateCustom3DAvatar(boolean isSave, String name, I3DAvatarImageInfo[] avatarImageInfoArray) {
        return finishCreateCustom3DAvatarImpl(isSave, name, avatarImageInfoArray);
    }
    /**
     * Returns only the native boolean for the request; whether the data for the same vid and index
     * is ready is asked separately through isCustom3DAvatarDataReady.
     */
    public boolean downloadCustom3DAvatarData(final int vid, final int index) {
        return downloadCustom3DAvatarDataImpl(vid, index);
    }
    /**
     * The list comes straight from native code with no copy and no null check, so the caller
     * handles whatever native code returns.
     */
    public List<ICustom3DAvatarElementImageInfoImpl> getCustom3DAvatarElementImageList() {
        return getCustom3DAvatarElementImageListImpl();
    }
    public List<I3DAvatarImageInfo> getCustom3DAvatarImageList() {
        return getCustom3DAvatarImageListImpl();
    }
    public int useCustom3DAvatarImage(final int vid, final int index) {
        return useCustom3DAvatarImageImpl(vid, index);
    }
    /**
     * Passes avatarType together with the vid and index that identify the image, and returns the
     * native int code.
     */
    public int startEditCustom3DAvatar(long avatarType, final int vid, final int index) {
        return startEditCustom3DAvatarImpl(avatarType, vid, index);
    }
    public int startCreateCustom3DAvatar(long avatarType) {
        return startCreateCustom3DAvatarImpl(avatarType);
    }
    public int startCustom3DAvatarPreview(long avatarType) {
        return startCustom3DAvatarPreviewImpl(avatarType);
    }
    public boolean isCustom3DAvatarDataReady(final int vid, final int index) {
        return isCustom3DAvatarDataReadyImpl( vid, index);
    }
    public boolean isAllElementsInDefaultComponentReady() {
        return isAllElementsInDefaultComponentReadyImpl();
    }
    public int finishEditCustom3DAvatar(boolean isSave, String name) {
        return finishEditCustom3DAvatarImpl(isSave, name);
    }
    /**
     * Argument order is element, vid, index, which differs from the vid, index, element order of
     * isCustom3DAvatarElementDataReady.
     */
    public int setCustom3DAvatarElementImage(final int element, final int vid, final int index) {
        return setCustom3DAvatarElementImageImpl(element, vid, index);
    }
    /**
     * Unlike downloadCustom3DAvatarData, which returns a boolean, this download returns a native
     * int code.
     */
    public int downloadCustom3dAvatarElementData(final int vid, final int index) {
        return downloadCustom3dAvatarElementDataImpl(vid, index);
    }
    public int stopCustom3DAvatarPreview(long avatarType) {
        return stopCustom3DAvatarPreviewImpl(avatarType);
    }
    /**
     * fromIndex, together with vid, names the source image; the array is passed to native code
     * unchanged.
     */
    public int duplicateCustom3DAvatarImage(int vid, int fromIndex, I3DAvatarImageInfo[] avatarImageInfoArray) {
        return duplicateCustom3DAvatarImageImpl(vid, fromIndex, avatarImageInfoArray);
    }
    public List<ICustom3DAvatarElementColorInfoImpl> getCustom3DAvatarElementColorList() {
        return getCustom3DAvatarElementColorListImpl();
    }
    public int deleteCustom3DAvatarImage(int vid, int index) {
        return deleteCustom3DAvatarImageImpl(vid, index);
    }
    public boolean isCustom3DAvatarElementDataReady(final int vid, final int index, final int element) {
        return isCustom3DAvatarElementDataReadyImpl(vid, index, element);
    }
    public boolean downloadAllElementsInDefaultComponent() {
        return downloadAllElementsInDefaultComponentImpl();
    }
    /**
     * Both element and color are plain ints handed to native code with no range check on the Java
     * side.
     */
    public int setCustom3DAvatarElementColor(final int element, final int color) {
        return setCustom3DAvatarElementColorImpl(element, color);
    }
    public boolean isCustom3DAvatarElementEffectCategory(final int element) {
        return isCustom3DAvatarElementEffectCategoryImpl(element);
    }
    /**
     * Returns the native string unchanged; the long is passed through as the native filterType
     * argument.
     */
    public String saveCustomComponentFile(long avatarType) {
        return saveCustomComponentFileImpl(avatarType);
    }

}
