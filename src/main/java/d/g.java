package d;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

/**
 * Wraps calls so that their results are delivered on the given executor.
 */
final class g extends c_2.a_2 {
    /**
     * Every callback from wrapped calls is run on this executor.
     */
    final Executor a;

    g(Executor executor) {
        this.a = executor;
    }

    @Override
    public final c_2<?, ?> a(Type type) {
        // Claims only b_2 return types; for others it returns null so another factory can take
        // them.
        if (p.a(type) != b_2.class) {
            return null;
        } else {
            // Worked out once here and reported by a() for every call of this type.
            final Type valueType = p.e(type);
            return new c_2() {
                @Override
                public final Type a() {
                    return valueType;
                }

                @Override
                public final Object a(b_2 source) {
                    return new g.a_2<>(g.this.a, source);
                }
            };
        }

    }

    /**
     * Wraps a delegate and keeps its executor; copies keep the same executor.
     */
    static final class a_2<T> implements b_2<T> {
        final Executor a;
        final b_2<T> b;

        a_2(Executor executor, b_2<T> delegate) {
            this.a = executor;
            this.b = delegate;
        }

        @Override
        public final m<T> a() throws IOException {
            // The synchronous call runs on the caller's thread and does not use the executor.
            return b.a();
        }

        @Override
        public final void a(final d_2<T> callback) {
            p.a(callback, "callback == null");

            b.a(new d_2<T>() {
                @Override
                public final void a(final m<T> response) {
                    a_2.this.a.execute(new Runnable() {
                        @Override
                        public final void run() {
                            // Checked on the executor thread, so a call cancelled after the
                            // response arrived but before delivery reports IOException instead of
                            // the response.
                            if (a_2.this.b.c()) {
                                callback.a(new IOException("Canceled"));
                            } else {
                                callback.a(response);
                            }
                        }
                    });
                }

                @Override
                public final void a(final Throwable t) {
                    // Failures are also moved to the executor, but are not checked for
                    // cancellation.
                    a_2.this.a.execute(new Runnable() {
                        @Override
                        public final void run() {
                            callback.a(t);
                        }
                    });
                }
            });
        }

        @Override
        public final void b() {
            b.b();
        }

        /**
         * Reports the delegate's state, the same one the delivery check reads.
         */
        @Override
        public final boolean c() {
            return b.c();
        }

        @Override
        public final b_2<T> d() {
            // Wraps a new delegate from b.d() with the same executor, so the copy also delivers on
            // it.
            return new a_2<>(a, b.d());
        }

        @Override
        public final Object clone() throws CloneNotSupportedException {
            // Delegates to d(), which declares no checked exception, so CloneNotSupportedException
            // never comes from here.
            return d();
        }
    }
}
