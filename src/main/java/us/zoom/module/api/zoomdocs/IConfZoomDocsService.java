/*
 * Extends the base Docs service with meeting-side calls: starting and opening Docs, the share tip
 * dialog, share-state queries, stopping one share by source id or several at once, the share
 * fragment and the share LiveData.
 */
package us.zoom.module.api.zoomdocs;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import us.zoom.proguard.ZmModule;


/** The Docs module service of the meeting process (IConf) or the main process (IPt). */
public interface IConfZoomDocsService extends IZoomDocsService {
    ZmModule getModule();

    String getMainFragmentClass();

    Bundle getUiRouteBundle(@Nullable String url, boolean isInTab);

    boolean isZoomDocsAvailable();

    void initConfDocsModule();

    void showZoomDocsHomePage();

    void showDocsShareTipDialog(@NonNull FragmentActivity activity, @NonNull DocsShareDialogType type);

    boolean isSharingDocs();

    boolean isOtherSharingDocs();

    boolean isSharingPresenter();

    boolean canNewDocs();

    void stopAllMyDocsShare();

    void stopDocsShare(long shareSourceId);

    void stopAllDocsShare();

    Fragment getZoomDocsShareFragment();

    boolean isZoomDocsShareFragment(@NonNull Fragment fragment);

    /**
     * For example, SHARING_STATE with Boolean.class gives LiveData<Boolean>. dataType only fixes
     * T, so a mismatched pair still compiles.
     */
    @Nullable
    <T> LiveData<T> getLiveData(@NonNull FragmentActivity activity, @NonNull DocsShareViewModelType type, Class<T> dataType);

}
