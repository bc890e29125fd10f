/*
 * Builds androidx.startup Initializer objects by reflection and resolves their declared
 * dependencies depth-first. Each create() result is cached by class, so each initializer runs at
 * most once per AppInitializer. initialize calls itself for dependencies while holding one shared
 * lock. It passes along the set of classes still being built, which lets it detect cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


public final class AppInitializer {

    public static final  Object               LOCK = new Object();
    public static volatile AppInitializer     instance;
    public final         Context              appContext;
    public final         Set<Class<? extends Initializer<?>>> initializerClasses;
    public final         Map<Class<?>, Object> initializedValues;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.initializerClasses = new HashSet<>();
        this.initializedValues = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <T> T initialize(Class<? extends Initializer<?>> clazz,
                            Set<Class<?>> initialising) {
        // Static lock held across the recursive calls. Java monitors are reentrant, so nested
        // initialize calls on the same thread do not block.
        synchronized (LOCK) {


            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(clazz.getSimpleName());
                }
                // initialising 是当前正在执行 Initializer 的类
                if (initialising.contains(clazz)) {
                    String message = String.format(
                            "Cannot initialize %s. Cycle detected.", clazz.getName()
                    );
                    throw new IllegalStateException(message);
                }

                Object result;
                // On a cache hit the stored value is returned without building anything.
                if (!initializedValues.containsKey(clazz)) {
                    // Marked in progress before its dependencies run. For example, if A needs B
                    // and B needs A, initialize(A) adds A and recurses into B. B then recurses
                    // into A, finds A in the set and throws, and each level wraps that in a
                    // StartupException.
                    initialising.add(clazz);
                    try {
                        // Needs a no-argument constructor; any reflection failure is also wrapped
                        // by the catch below.
                        Constructor<?> constructor = clazz.getDeclaredConstructor(/*argumentTypes=*/);
                        Initializer<?> initializer = (Initializer<?>) constructor.newInstance(/*initargs=*/);
                        List<Class<? extends Initializer<?>>> dependencies =
                                initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> dependency : dependencies) {
                                if (!initializedValues.containsKey(dependency)) {
                                    initialize(dependency, initialising);
                                }
                            }
                        }

                        // Runs only after every dependency has a cached value. The class then
                        // leaves the in-progress set before its result is stored.
                        result = initializer.create(appContext);
                        initialising.remove(clazz);
                        initializedValues.put(clazz, result);
                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    result = initializedValues.get(clazz);
                }

                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }
}
