/*
 * Accepts a string only when Double.valueOf parses it to a nonzero value, so "0.0", empty text and
 * unparsable text are all rejected.
 */
package prilalor.protocol.ethernetcalculator2;

public class NumberValidator {
	public NumberValidator(String _str) {
	}

	static public boolean isGood(String _str) {
		return _str.length() > 0 && isNumber(_str);
	}

	static public boolean isNumber(String _str) {
		double retVal = 0.0;
		boolean aFlag = false;
		try {
			retVal = Double.valueOf(_str).doubleValue();
			if (retVal != 0.0)
				aFlag = true;
		} catch (Exception exc) {
		}

		return aFlag;
	}
}
