/*
 * An immutable int holder whose text form is just the number.
 */
package app.stats;

public class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
