package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Gets ViewModels scoped to an activity or fragment, and remembers (weakly) the ones it handed
 * out so that every live instance of a type can be reached, e.g. to tell all of them an event.
 */
public final class ViewModelHelper {

    private static final ViewModelHelper INSTANCE = new ViewModelHelper();

    private final Map<ViewModel, Boolean> mKnown = Collections.synchronizedMap(new WeakHashMap<>());

    private ViewModelHelper() {
    }

    @NonNull
    public static ViewModelHelper getInstance() {
        return INSTANCE;
    }

    /** The owner's ViewModel of type cls, created on first request. */
    @NonNull
    public <T extends ViewModel> T getViewModel(@NonNull ViewModelStoreOwner owner, @NonNull Class<T> cls) {
        T vm = new ViewModelProvider(owner).get(cls);
        mKnown.put(vm, Boolean.TRUE);
        return vm;
    }

    @NonNull
    public <T extends ViewModel> T get(@NonNull ViewModelStoreOwner owner, @NonNull Class<T> cls) {
        return getViewModel(owner, cls);
    }

    /** Every instance of cls this helper handed out that is still reachable. */
    @NonNull
    public <T extends ViewModel> List<T> getViewModels(@NonNull Class<T> cls) {
        List<T> result = new ArrayList<>();
        synchronized (mKnown) {
            for (ViewModel vm : mKnown.keySet()) {
                if (cls.isInstance(vm)) {
                    result.add(cls.cast(vm));
                }
            }
        }
        return result;
    }
}
