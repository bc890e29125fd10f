/*
 * Wraps an object pool so that a null result from the wrapped pool is replaced by a new object
 * from a factory. On release, a Poolable object's state flag is set and a resetter runs before the
 * object is handed back. createPool builds such a wrapper with a resetter that does nothing.
 */
package app.pool;

import android.util.Log;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        m3.d_2 getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    public static final class FactoryPool<T> implements i0.c_2<T> {
        public final Factory<T> factory;
        public final i0.c_2<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(i0.c_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            // When the wrapped pool returns null, the factory supplies a new instance. Level 2 is
            // Log.VERBOSE, so the creation is logged only when verbose logging is enabled for the
            // FactoryPools tag.
            T instance = this.pool.b();
            if (instance == null) {
                instance = (T) this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    StringBuilder builder = android.support.v4.media.c_2.c("Created new ");
                    builder.append(instance.getClass());
                    Log.v("FactoryPools", builder.toString());
                }
            }
            // The pool-state flag is cleared when an object is handed out and set again in a() on
            // release.
            if (instance instanceof Poolable) {
                ((m3.d_2.b_2) ((Poolable) instance).getPoolState()).a = false;
            }
            return instance;
        }

        @Override
        public boolean a(T t) {
            if (t instanceof Poolable) {
                ((m3.d_2.b_2) ((Poolable) t).getPoolState()).a = true;
            }
            // The reset runs before the object goes back, and the wrapped pool's boolean result is
            // returned as is.
            this.resetter.reset(t);
            return this.pool.a(t);
        }
    }

    public static <T extends Poolable> i0.c_2<T> createPool(int size, Factory<T> factory) {
        return new FactoryPool(new i0.d_2(size), factory, NO_OP_RESETTER);
    }
}
