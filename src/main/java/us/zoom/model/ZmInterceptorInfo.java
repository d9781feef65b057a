package us.zoom.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A registered interceptor: its class, priority, name and (once set) its instance. */
public class ZmInterceptorInfo<T> {

    @NonNull
    private final Class<T> clazz;
    private final int priority;
    @NonNull
    private final String name;
    @NonNull
    private final String description;
    @Nullable
    private T interceptor;

    public ZmInterceptorInfo(@NonNull Class<T> clazz, int priority, @Nullable String name, @Nullable String description) {
        this.clazz = clazz;
        this.priority = priority;
        this.name = name == null ? "" : name;
        this.description = description == null ? "" : description;
    }

    @NonNull
    public ZmInterceptorInfo<T> setInterceptor(@Nullable T interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    @Nullable
    public T getInterceptor() {
        return interceptor;
    }

    @NonNull
    public Class<T> getClazz() {
        return clazz;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getDescription() {
        return description;
    }
}
