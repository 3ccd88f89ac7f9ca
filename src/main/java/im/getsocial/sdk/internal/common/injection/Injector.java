/*
 * The SDK's object graph: one shared instance per class for the whole process. An instance is
 * built on first use through the constructor marked with Inject (its parameters resolved the same
 * way) or the no-argument one, and its Inject fields are filled. bind puts a given instance in
 * place, e.g. the implementation of an interface.
 */
package im.getsocial.sdk.internal.common.injection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class Injector {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    private Injector() {
    }

    public static synchronized <T> void bind(final Class<T> type, final T instance) {
        instances.put(type, instance);
    }

    public static synchronized <T> T get(final Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            instance = create(type);
            instances.put(type, instance);
            inject(instance);
        }
        return type.cast(instance);
    }

    public static void inject(final Object target) {
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    try {
                        field.set(target, get(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static Object create(final Class<?> type) {
        try {
            Constructor<?> constructor = null;
            for (Constructor<?> candidate : type.getDeclaredConstructors()) {
                if (candidate.isAnnotationPresent(Inject.class) || (constructor == null && candidate.getParameterCount() == 0)) {
                    constructor = candidate;
                }
            }
            if (constructor == null) {
                throw new IllegalStateException("No way to build " + type.getName());
            }
            final Class<?>[] types = constructor.getParameterTypes();
            final Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = get(types[i]);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can not build " + type.getName(), e);
        }
    }
}
