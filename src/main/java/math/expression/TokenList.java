/*
 * Plain holder of tokens with their span and source text.
 */
package math.expression;

import java.util.ArrayList;

public final class TokenList {
	public int beginIndex;
	public int endIndex;
	public String text;
	public ArrayList tokens;
}
