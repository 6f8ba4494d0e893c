/*
 * Checks the calculators directly, without Android: NetCalc's four layer results for each starting
 * layer, that TcpCalc's two formulas undo each other, and which strings NumberValidator accepts.
 */
package prilalor.protocol.ethernetcalculator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules behind both screens: NetCalc's layers, TcpCalc's formulas and the input check. */
public class CalculationRulesTest {
	/**
	 * Expected values are written to three decimals, so a tolerance of 0.001 absorbs their
	 * rounding.
	 */
	private static final double EPS = 1e-3;

	private static void assertLayers(NetCalc calc, double l1234, double l234, double l34, double l4) {
		assertEquals(l1234, calc.calc1234(), EPS);
		assertEquals(l234, calc.calc234(), EPS);
		assertEquals(l34, calc.calc34(), EPS);
		assertEquals(l4, calc.calc4(), EPS);
	}

	@Test
	public void eachLayerKeepsItsOwnThroughput() {
		// The rows keep the same proportions, scaled so the chosen layer reads 100: row 1 gives
		// 100 and 76.190, and 131.25 times 0.76190 gives row 2's 100.
		assertLayers(new NetCalc(1, 64, 100), 100, 76.190, 54.762, 30.952);
		assertLayers(new NetCalc(2, 64, 100), 131.25, 100, 71.875, 40.625);
		assertLayers(new NetCalc(3, 64, 100), 182.609, 139.130, 100, 56.522);
		assertLayers(new NetCalc(4, 64, 100), 323.077, 246.154, 176.923, 100);
	}

	@Test
	public void layerOutsideOneToFourGivesZero() {
		assertLayers(new NetCalc(0, 64, 100), 0, 0, 0, 0);
	}

	@Test
	public void tcpThroughputAndWindowSizeAreInverse() {
		TcpCalc calc = new TcpCalc(10, 1024);
		assertEquals(52.4288, calc.getThroughput(64), 1e-9);
		assertEquals(64, calc.getWindowSize(52.4288), 1e-9);
	}

	@Test
	public void onlyNonZeroNumbersAreGoodInput() {
		assertTrue(NumberValidator.isGood("64"));
		// A negative number passes; zero is rejected along with empty and non-numeric text.
		assertTrue(NumberValidator.isGood("-3"));
		assertFalse(NumberValidator.isGood(""));
		assertFalse(NumberValidator.isGood("0"));
		assertFalse(NumberValidator.isGood("abc"));
	}
}
