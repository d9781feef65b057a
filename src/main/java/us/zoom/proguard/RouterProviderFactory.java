package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import us.zoom.model.ServiceFactory2;

/**
 * Creates route destinations: the INSTANCE of a Kotlin object, else a new instance through the
 * no-argument constructor. Null when the class cannot be created.
 */
public class RouterProviderFactory implements ServiceFactory2 {

    private static final String TAG = "RouterProviderFactory";

    @Nullable
    @Override
    public Object create(@NonNull Class<?> destination) {
        try {
            Field instance = destination.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(instance.getModifiers()) && destination.isAssignableFrom(instance.getType())) {
                instance.setAccessible(true);
                return instance.get(null);
            }
        } catch (NoSuchFieldException ignored) {
            // not a Kotlin object
        } catch (IllegalAccessException e) {
            Logger2.error(TAG, e, "cannot read INSTANCE of %s", destination.getName());
        }
        try {
            Constructor<?> constructor = destination.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger2.error(TAG, e, "cannot create %s", destination.getName());
            return null;
        }
    }
}
