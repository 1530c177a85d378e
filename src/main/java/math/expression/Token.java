/*
 * Plain record of a token's kind, span, value and Argument.
 */
package math.expression;

public final class Token {
	public int kind;
	public int startIndex;
	public int endIndex;
	public double value;

	public Argument argument;
}
