/*
 * Holder exposing a single public, mutable items list and implementing i1.d_2.
 */
package app.callbacks;

import java.util.List;

public final class ObjectListHolder implements i1.d_2 {
    public List<Object> items;
}
