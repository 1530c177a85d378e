/*
 * Serializable value that carries one menu type number into MenuTypeFragment through its
 * arguments; equals and hashCode use only that number.
 */
package app.permissions;

import java.io.Serializable;

public final class MenuTypeInitModel implements Serializable {
    public final int menuTypeValue;

    public MenuTypeInitModel(int menuTypeValue) {
        this.menuTypeValue = menuTypeValue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuTypeInitModel)) {
            return false;
        }
        return this.menuTypeValue == ((MenuTypeInitModel) obj).menuTypeValue;
    }

    public final int hashCode() {
        // The hash is the number itself, so 132 hashes to 132 and equal models always share a
        // hash.
        return this.menuTypeValue;
    }

    public final String toString() {
        return "InitModel(menuTypeValue=" + this.menuTypeValue + ")";
    }
}
