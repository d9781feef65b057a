/*
 * Gives process-wide access to native queries and settings for document sharing in a meeting: home
 * and share URLs, share and create options, whether document sharing is supported or already done
 * by someone, which senders' documents can be viewed, and collaboration sources by id or user.
 * Each public method forwards to a private native counterpart and returns its result unchanged.
 * The private constructor means getInstance, using double-checked locking on a volatile field, is
 * the only way to get an instance.
 */
package us.zoom.internal.jni.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.internal.jni.bean.CmmDocsCollaborationSource;

public class ZoomMeetingSDKDocsHelper {
    private static final String TAG = "ZoomMeetingSDKDocsHelper";

    /**
     * Volatile lets threads that test the field without the lock see a fully built instance.
     */
    private static volatile ZoomMeetingSDKDocsHelper instance = null;
    /**
     * The outer null test avoids locking once created; the inner one, under the class lock, keeps
     * two racing threads from creating two instances.
     */
    public static ZoomMeetingSDKDocsHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKDocsHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKDocsHelper();
                }
            }
        }
        return instance;
    }

    private ZoomMeetingSDKDocsHelper() {
    }

    private native @NonNull String getDocsHomeUrlImpl();
    private native int getDocsShareOptionImpl();
    private native long[] getViewableDocsSenderUserIDListImpl();
    private native boolean isDocsSharingPresenterImpl();
    private native boolean isOtherSharingDocsImpl();
    private native boolean isSupportDocsImpl();

    /**
     * Takes a caller-supplied array and returns a boolean; what the array holds afterwards is set
     * by native code.
     */
    private native boolean getDocsCreateOptionImpl(int[] options);
    private native List<CmmDocsCollaborationSource> getAllDocsCollaborationSourceImpl();
    private native CmmDocsCollaborationSource getDocsCollaborationSourceImpl(long vid) ;
    private native List<CmmDocsCollaborationSource> getCollaborationSourcesByUserIDImpl(long userId);
    private native boolean canSetDocsOptionImpl() ;
    private native @NonNull String getDocsShareUrlImpl();
    public native int canStartShareDocImpl() ;
    private native int setDocsShareOptionImpl(int option);
    private native  int setDocsCreateOptionImpl(int options) ;


    public @NonNull String getDocsHomeUrl() {
        return getDocsHomeUrlImpl();
    }

    public int getDocsShareOption() {
        return getDocsShareOptionImpl();
    }

    /**
     * Returns the native long array of user IDs as is, with no copy made here.
     */
    public long[] getViewableDocsSenderUserIDList() {
        return getViewableDocsSenderUserIDListImpl();
    }

    public boolean isDocsSharingPresenter() {
        return isDocsSharingPresenterImpl();
    }

    public boolean isOtherSharingDocs() {
        return isOtherSharingDocsImpl();
    }

    public boolean isSupportDocs() {
        return isSupportDocsImpl();
    }

    public int setDocsCreateOption(int options) {
        return setDocsCreateOptionImpl(options);
    }

    public int canStartShareDoc() {
        return canStartShareDocImpl();
    }

    /**
     * The caller must pass an array for native code to use; this method adds no length or null
     * check.
     */
    public  boolean getDocsCreateOption(int[] options) {
        return getDocsCreateOptionImpl(options);
    }

    public  int setDocsShareOption(int option) {
        return setDocsShareOptionImpl(option);
    }

    public boolean canSetDocsOption() {
        return canSetDocsOptionImpl();
    }
    /**
     * Marked Nullable, so callers must test for null before iterating.
     */
    public @Nullable List<CmmDocsCollaborationSource> getAllDocsCollaborationSource() {
        return getAllDocsCollaborationSourceImpl();
    }

    /**
     * May return null, so callers must check the result before using it.
     */
    public @Nullable CmmDocsCollaborationSource getDocsCollaborationSource(long vid) {
        return getDocsCollaborationSourceImpl(vid);
    }
    /**
     * Carries no nullability annotation, so nothing here promises that a non-null list comes back.
     */
    public List<CmmDocsCollaborationSource> getCollaborationSourcesByUserID(long userId) {
        return getCollaborationSourcesByUserIDImpl(userId);
    }




}
