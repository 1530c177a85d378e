/*
 * Adapter update carrying one item position; equality compares only that position, while hashCode
 * and toString add a fixed payload literal that is the same for every instance.
 */
package app.actions;

public final class AdapterItemChanged implements AdapterUpdate {

    public final int position;

    public AdapterItemChanged(int position) {
        this.position = position;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdapterItemChanged)) {
            return false;
        }
        int otherPosition = ((AdapterItemChanged) obj).position;
        if (this.position == otherPosition) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode(p) is p itself, so positions 2 and 3 give hashes exactly 31 apart.
        return "sdfghjhgfd".hashCode() + (Integer.hashCode(this.position) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdateAdapterItem(position=");
        return sb.append(this.position).append(", payload=sdfghjhgfd)").toString();
    }
}
