/*
 * An abstract type that declares it implements x2.b_2 and adds no members.
 */
package app.room.impl;

public abstract class StatementBinder implements x2.b_2 {
}
