/*
 * One-argument function type: P1 is a contravariant input and R a covariant result.
 */
package app.functions

public interface Function1<in P1, out R> : Function<R> {
    public operator fun invoke(p1: P1): R
}
