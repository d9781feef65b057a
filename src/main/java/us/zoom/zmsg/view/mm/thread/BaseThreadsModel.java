/*
 * Holds the per-session state for a threads screen: a helper built from the presenter, its
 * messenger and its thread data holder, plus a controller of type T that each subclass supplies
 * through createModel. The constructor and reinit build these two objects the same way, and reinit
 * and onClear clear the old ones first, so the helper and controller are replaced or cleared
 * together. onResume only forwards to the controller.
 */
package us.zoom.zmsg.view.mm.thread;

import androidx.annotation.NonNull;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ThreadsHelper;
import us.zoom.proguard.ThreadsModel;

public abstract class BaseThreadsModel<T extends SessionBaseController> implements ThreadsModel {
    public static final String TAG = "ThreadsModelImpl";
    protected final @NonNull ThreadsBodyPresenter<T> presenter;
    protected final @NonNull MessengerInstance messenger;
    private @NonNull ThreadsHelper mHelper;
    private @NonNull T model;
    protected @NonNull final ListenerRegistry threadsHolder = new ListenerRegistry();

    public void reinit(@NonNull String sessionId, boolean isGroup) {
        mHelper.clear();
        mHelper = new ThreadsHelper(presenter, messenger, presenter.getThreadDataHolder());
        model.clear();
        model = createModel();
    }

    @Override
    public @NonNull ListenerRegistry getThreadsHolder() {
        return threadsHolder;
    }

    public BaseThreadsModel(@NonNull ThreadsBodyPresenter<T> presenter) {
        this.presenter = presenter;
        // The messenger is read once from the presenter's chat context and kept, so every helper
        // that reinit builds later uses this same messenger.
        this.messenger = presenter.host.getChatContext().getMessengerInst();
        mHelper = new ThreadsHelper(presenter, messenger, presenter.getThreadDataHolder());
        // createModel runs during the superclass constructor, so a subclass implementation cannot
        // rely on its own instance fields being initialized yet.
        this.model = createModel();
    }

    public abstract @NonNull T createModel();

    public final @NonNull T getModel() {
        return model;
    }

    public @NonNull ThreadsHelper getHelper() {
        return mHelper;
    }

    @Override
    public void onClear() {
        mHelper.clear();
        model.clear();
    }

    @Override
    public void onResume() {
        model.resume();
    }
}
