/*
 * Holds four required token lists taken from list indexes 0 to 3, plus an optional fifth. The
 * range bounds and the four expressions start at their defaults for callers to fill in.
 */
package math.expression;

import java.util.ArrayList;

public final class ArgumentGroup {

	public final TokenList firstTokens;
	public final TokenList secondTokens;
	public final TokenList thirdTokens;
	public final TokenList fourthTokens;
	public TokenList optionalTokens;
	public double rangeStart;
	public double rangeEnd;
	public double rangeStep;
	public Expression expressionFour;
	public Expression expressionThree;
	public Expression expressionTwo;
	public Expression expressionOne;
	public boolean hasOptional;

	/**
	 * Fewer than four entries throw IndexOutOfBoundsException. Only a size of exactly five sets
	 * the optional list, so a sixth entry leaves it unset.
	 */
	public ArgumentGroup(ArrayList<TokenList> list) {

		this.firstTokens = list.get(0);
		this.secondTokens = list.get(1);
		this.thirdTokens = list.get(2);
		this.fourthTokens = list.get(3);
		this.optionalTokens = null;
		this.hasOptional = false;

		if(list.size() == 5) {
			this.optionalTokens = list.get(4);
			this.hasOptional = true;
		}
	}

}
