/*
 * Wraps a string as a Koin qualifier; equality, hash code and text all come from that string
 * alone.
 */
package app.values

import org.koin.core.qualifier.Qualifier as ValueHolder

class StringValue(override val value: String) :
    ValueHolder {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
