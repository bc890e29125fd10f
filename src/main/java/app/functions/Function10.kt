/*
 * Ten-parameter function type with result R; it declares no invoke operator.
 */
package app.functions

public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> : Function<R>
