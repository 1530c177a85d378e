/*
 * Mutable holder for one boolean, false until set.
 */
package math.expression;

public final class Flag {
	public boolean enabled;
}
