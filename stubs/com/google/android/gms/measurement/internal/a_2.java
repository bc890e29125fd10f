// Stand-in for com.google.android.gms.measurement.internal.a_2, an R8-made helper that no served
// library has: d(level) gives an unboxed log level as text.
package com.google.android.gms.measurement.internal;

public final class a_2 {
    public static String d(int level) {
        return String.valueOf(level);
    }
}
