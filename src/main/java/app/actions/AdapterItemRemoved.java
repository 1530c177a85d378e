/*
 * Stateless removal update: any two instances are equal, every hash is 0 and toString always
 * reports position 0.
 */
package app.actions;

public final class AdapterItemRemoved implements AdapterUpdate {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AdapterItemRemoved;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "UpdateAdapterItemRemoved(position=0)";
    }
}
