/*
 * Extends v_2 with access to a scope object of type E_2.
 */
package app.scope;

import G4.E_2;

import androidx.lifecycle.v_2;

public interface ScopedOwner extends v_2 {
    E_2 getScope();
}
