/*
 * Zero-argument function type whose invoke operator returns a covariant R.
 */
package app.functions

public interface Function0<out R> : Function<R> {
    public operator fun invoke(): R
}
