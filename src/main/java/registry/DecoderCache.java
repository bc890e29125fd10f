package registry;

import d3.e_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import l3.i_2;

import r2.j_2;
import r2.r_2;

public class DecoderCache {
    /**
     * One shared instance typed Object throughout, built once at class load with a single inner
     * entry whose list is empty.
     */
    public static final r_2<?, ?, ?> EMPTY_DECODER = new r_2<>(Object.class, Object.class, Object.class, Collections.singletonList(new j_2(Object.class, Object.class, Object.class, Collections.emptyList(), new e_2(), null)), null);
    public final q.a_2<i_2, r_2<?, ?, ?>> decoders = new q.a_2();
    public final AtomicReference<i_2> pendingKey = new AtomicReference();

}
