/*
 * Stateless adapter update: all instances are equal to each other, hash to 0 and print position 0,
 * whatever created them.
 */
package app.actions;

public final class AdapterItemInserted implements AdapterUpdate {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AdapterItemInserted;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "UpdateAdapterItemInserted(position=0)";
    }
}
