/*
 * Defines a named value or formula for the expression package. The constructor sorts the
 * definition text with three regexes. A bare name gives type 1 with NaN. name=expression gives
 * type 1 holding the computed number when it evaluates, and type 2 keeping the expression
 * otherwise. name(params)=expression gives type 2. Any other text gives type 1 with an invalid
 * Expression. evaluate reads value or calculates the expression, and setValue turns an argument
 * into a type 1 constant.
 */
package math.expression;

import elements.ParserElement;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.mariuszgromada.math.mxparser.parsertokens.Token;

public class Argument extends ParserElement {
	public String argumentName;
	public Expression expression;
	public int type;
	public int mode;
	public double value;
	public String description;

	@Override
	public final Object clone() {
		// The copy holds the same Expression object rather than a new one. So when setValue clears
		// a type 2 expression's string on either argument, the change shows through both.
		Argument newArgument = new Argument(this.argumentName);
		newArgument.expression = this.expression;
		newArgument.type = this.type;
		newArgument.mode = this.mode;
		newArgument.value = this.value;
		newArgument.description = this.description;
		return newArgument;
	}

	public final int getMode() {
		return this.mode;
	}

	public final int getType() {
		return this.type;
	}

	/**
	 * Mode 2 fails with the NullPointerException that throw null raises. Type 1 returns the stored
	 * value, which stays NaN for a bare name never set. Any other type recalculates the expression
	 * on each call.
	 */
	public final double evaluate() {
		if (this.mode == 2) {
			// Mode 2 cannot be evaluated here
			throw null;
		}
		return this.type == 1 ? this.value : this.expression.calculate();
	}

	public final void setValue(double value) {
		// A type 2 argument loses its formula here: the expression string is emptied and
		// expressionChanged is called. Mode is reset to 1 in every case.
		if (this.type == 2) {
			this.type = 1;
			this.expression.expressionString = "";
			this.expression.expressionChanged();
		}

		this.mode = 1;
		this.value = value;
	}

	public Argument(String definition, ParserElement... subArguments) {
		super(101, 5);
		// Reading the settings makes sure MathUtils is initialised
		String output = MathUtils.output;

		// Handles a bare identifier such as x. The value stays NaN and an Expression built with
		// the sub-arguments is kept.
		if (Pattern.matches("([a-zA-Z_])+([a-zA-Z0-9_])*", definition)) {
			this.argumentName = definition;
			this.value = Double.NaN;
			this.type = 1;
			this.expression = new Expression(subArguments);

		} else if (Pattern.matches("(\\s)*([a-zA-Z_])+([a-zA-Z0-9_])*(\\s)*=(\\s)*(.)+(\\s)*", definition)) {
			// Finds the first '='. The name pattern allows no '=', so this one always separates
			// the name from the definition.
			int equalsIndex = 0;
			int matchStatus = -1;
			do {
				if (definition.charAt(equalsIndex) == '=') {
					matchStatus = 0;
				} else {
					++equalsIndex;
				}
			} while (equalsIndex < definition.length() && matchStatus == -1);

			String name = "";
			String def = "";
			ArrayList tokens = null;

			// The pattern requires a letter before '=' and at least one character after it, so for
			// "x=5" equalsIndex is 1 and 1 <= 3 - 2 holds.
			if (matchStatus == 0 && equalsIndex > 0 && equalsIndex <= definition.length() - 2) {
				name = definition.substring(0, equalsIndex);
				def = definition.substring(equalsIndex + 1);
				// The left side is tokenized with keywordsOnly set and syntax checking off, and
				// each token is cloned into tokens. argumentName is the first token's text, e.g. x
				// for "x=5".
				Expression tempExpression = new Expression(100, 5);

				tempExpression.checkingSyntax = false;
				tempExpression.recursionLevel = -1;
				tempExpression.resetFlags();
				tempExpression.expressionString = new String(name);
				tempExpression.expressionChanged();
				tempExpression.keywordsOnly = true;
				tokens = new ArrayList();
				if (tempExpression.expressionString.length() != 0) {
					tempExpression.tokenize();
					if (tempExpression.tokens.size() != 0) {
						for (int index = 0; index < tempExpression.tokens.size(); ++index) {
							Token myToken = (Token) tempExpression.tokens.get(index);
							if (myToken.tokenTypeId == Token.NOT_MATCHED && !Pattern.matches("\\[([a-zA-Z_])+([a-zA-Z0-9_])*\\]", myToken.tokenStr)
									&& Pattern.matches("([a-zA-Z_])+([a-zA-Z0-9_])*", myToken.tokenStr) && index < tempExpression.tokens.size() - 1) {
								// The following token's type is read but not used
								int lookAheadType = ((Token) tempExpression.tokens.get(index + 1)).tokenTypeId;
							}
							tokens.add(myToken.clone());
						}
					}
				}
			}

			this.argumentName = ((Token) tokens.get(0)).tokenStr;
			this.expression = new Expression(def);
			// A definition that parses to a number is stored as a plain value with an empty
			// expression. Otherwise the expression is kept, gets the sub-arguments, and becomes type 2.
			double valueDummy = this.expression.calculate();
			if (this.expression.syntaxValid && !Double.isNaN(valueDummy)) {
				this.expression = new Expression();
				this.value = valueDummy;
				this.type = 1;
			} else {
				this.expression.addArguments(subArguments);
				this.type = 2;
			}

		} else if (Pattern.matches("(\\s)*([a-zA-Z_])+([a-zA-Z0-9_])*(\\s)*(\\s)*\\(((\\s)*([a-zA-Z_])+([a-zA-Z0-9_])*(\\s)*,(\\s)*)*(\\s)*([a-zA-Z_])+([a-zA-Z0-9_])*(\\s)*\\)(\\s)*=(\\s)*(.)+(\\s)*", definition)) {
			// Handles the function form, such as f(x)=x^2. It uses the same '=' scan and
			// tokenizing as the branch above, but the result is always type 2.
			int equalsIndex = 0;
			int matchStatus = -1;
			do {
				if (definition.charAt(equalsIndex) == '=') {
					matchStatus = 0;
				} else {
					++equalsIndex;
				}
			} while (equalsIndex < definition.length() && matchStatus == -1);

			String definitionBeforeEquals = "";
			String expressionAfterEquals = "";
			ArrayList tokens = null;

			if (matchStatus == 0 && equalsIndex > 0 && equalsIndex <= definition.length() - 2) {
				definitionBeforeEquals = definition.substring(0, equalsIndex);
				expressionAfterEquals = definition.substring(equalsIndex + 1);
				Expression tempExpression = new Expression(100, 5);

				tempExpression.checkingSyntax = false;
				tempExpression.recursionLevel = -1;
				tempExpression.resetFlags();
				tempExpression.expressionString = new String(definitionBeforeEquals);
				tempExpression.expressionChanged();
				tempExpression.keywordsOnly = true;
				tokens = new ArrayList();
				if (tempExpression.expressionString.length() != 0) {
					tempExpression.tokenize();
					if (tempExpression.tokens.size() != 0) {
						for (int index = 0; index < tempExpression.tokens.size(); ++index) {
							Token myToken = (Token) tempExpression.tokens.get(index);
							if (myToken.tokenTypeId == Token.NOT_MATCHED && !Pattern.matches("\\[([a-zA-Z_])+([a-zA-Z0-9_])*\\]", myToken.tokenStr)
									&& Pattern.matches("([a-zA-Z_])+([a-zA-Z0-9_])*", myToken.tokenStr) && index < tempExpression.tokens.size() - 1) {
								// The following token's type is read but not used
								int lookAheadType = ((Token) tempExpression.tokens.get(index + 1)).tokenTypeId;
							}
							tokens.add(myToken.clone());
						}
					}
				}
			}

			this.argumentName = ((Token) tokens.get(0)).tokenStr;
			this.expression = new Expression(expressionAfterEquals, subArguments);
			// The left side, e.g. f(x), becomes the expression's description. Only the token at
			// index 2, the one after the name and the opening parenthesis, is added to the
			// expression as a new Argument.
			this.expression.description = definitionBeforeEquals;
			this.value = Double.NaN;

			this.expression.addArguments(new Argument(((Token) tokens.get(2)).tokenStr));

			this.type = 2;

		} else {
			// Invalid text still yields a usable object of type 1 with NaN. The error stays in the
			// Expression's errorMessage, with syntaxValid false.
			this.value = Double.NaN;
			this.type = 1;
			Expression invalidExpression = new Expression();
			this.expression = invalidExpression;
			String errMessage = "[" + definition + "] Invalid argument definition (patterns: 'x', 'x=5', 'x=5+3/2', 'x=2*y').";
			invalidExpression.syntaxValid = false;
			invalidExpression.errorMessage = errMessage;
			invalidExpression.modified = false;
		}
		// Every branch ends here, leaving mode at 1, recursion off and the description empty.
		this.mode = 1;
		this.expression.recursiveMode = false;
		this.description = "";
	}
}
