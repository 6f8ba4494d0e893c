/*
 * Reaches the TCP screen as a user does, by filling in the layer screen and flinging the window
 * right to left. It then checks the throughput and window-size results, focus handling and error
 * dialog. It also checks that entered values survive flings in both directions, and covers the
 * background tap, the links and a square-screen configuration. The fling helper also checks which
 * activity was started and which slide animations were requested.
 */
package prilalor.protocol.ethernetcalculator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The TCP screen, reached by a fling from the layer screen, and the way back. */
@RunWith(RobolectricTestRunner.class)
public class TcpCalculatorTest {

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Flings the window right to left (or back) and opens the activity that the fling started. */
	private static <T extends Activity> T fling(Activity from, boolean rightToLeft,
			Class<T> to, int enterAnim, int exitAnim) {
		// Swipes run between x=300 and x=20 along the bottom of the window; 300 to 20 is right to
		// left.
		Gestures.swipe(from, rightToLeft ? 300f : 20f, rightToLeft ? 20f : 300f);
		ShadowActivity shadow = shadowOf(from);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(to.getName(), started.getComponent().getClassName());
		// Forward slides in from the right and out to the left; going back asks for the mirrored
		// pair.
		assertEquals(enterAnim, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(exitAnim, shadow.getPendingTransitionExitAnimationResourceId());
		// Robolectric only records the started intent, so it is replayed here into a new activity.
		return Robolectric.buildActivity(to, started).setup().get();
	}

	private static TcpCalculator openFromLayerScreen() {
		EthernetCalculator layers = EthernetCalculatorTest.launch();
		// Layer 2, frame size 64 and throughput 100 are set so the later fling back can check that
		// they were kept.
		layers.findViewById(R.id.btnLayer2).performClick();
		((EditText) layers.findViewById(R.id.txtFrameSize)).setText("64");
		Gestures.done(layers.findViewById(R.id.txtThruPut), "100");
		return fling(layers, true, TcpCalculator.class,
				R.anim.slide_in_right, R.anim.slide_out_left);
	}

	@Test
	public void computesThroughputAndWindowSize() {
		TcpCalculator tcp = openFromLayerScreen();
		EditText roundTrip = tcp.findViewById(R.id.txtRoundTrip);
		EditText window = tcp.findViewById(R.id.txtWindowSize);
		EditText throughput = tcp.findViewById(R.id.txtThroughput);
		Gestures.done(window, "64");
		// With no round trip, Done on the window size moves focus there and leaves the result at
		// 000.000.
		assertTrue("the empty round trip takes focus", roundTrip.hasFocus());
		assertEquals("000.000", text(tcp, R.id.lblTputResult));

		roundTrip.setText("10");
		Gestures.done(window, "64");
		// The label rounds to three decimals: 52.4288 shows as 52.429.
		assertEquals("52.429", text(tcp, R.id.lblTputResult));
		Gestures.done(throughput, "52.4288");
		assertEquals("64.000", text(tcp, R.id.lblWindowResult));

		window.setText(".");
		// Each Done recomputes both results. A non-number window resets only the throughput
		// result, and the window result stays 64.000; the case below is the mirror image.
		Gestures.done(throughput, "52.4288");
		assertEquals("000.000", text(tcp, R.id.lblTputResult));
		assertEquals("64.000", text(tcp, R.id.lblWindowResult));
		throughput.setText(".");
		Gestures.done(window, "64");
		assertEquals("52.429", text(tcp, R.id.lblTputResult));
		assertEquals("000.000", text(tcp, R.id.lblWindowResult));
		roundTrip.setText(".");
		Gestures.done(window, "64");
		assertTrue("a round trip that is not a number takes focus", roundTrip.hasFocus());
		Gestures.swipe(tcp, 100f, 100f);
		assertTrue(tcp.findViewById(R.id.dummy).hasFocus());
		// Tapping the background parks focus even while round trip is not a number, and the window
		// result stays 000.000 because throughput is still a dot.
		assertEquals("000.000", text(tcp, R.id.lblWindowResult));

		Gestures.done(roundTrip, "0");
		assertEquals("Input Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void valuesComeBackAfterFlingsBothWays() {
		TcpCalculator tcp = openFromLayerScreen();
		((EditText) tcp.findViewById(R.id.txtRoundTrip)).setText("10");
		((EditText) tcp.findViewById(R.id.txtWindowSize)).setText("64");
		((EditText) tcp.findViewById(R.id.txtThroughput)).setText("52.4288");

		EthernetCalculator layers = fling(tcp, false, EthernetCalculator.class,
				R.anim.slide_in_left, R.anim.slide_out_right);
		// Frame size comes back as 64 but throughput as 100.0. Layer 2 is reselected and its
		// results are computed without any Done.
		assertEquals("64", text(layers, R.id.txtFrameSize));
		assertEquals("100.0", text(layers, R.id.txtThruPut));
		assertEquals("Layer 2 to Others", text(layers, R.id.lblLayerInfo));
		assertEquals("131.250", text(layers, R.id.lblLayer1234));
		assertEquals("40.625", text(layers, R.id.lblLayer4));

		TcpCalculator again = fling(layers, true, TcpCalculator.class,
				R.anim.slide_in_right, R.anim.slide_out_left);
		assertEquals("10.0", text(again, R.id.txtRoundTrip));
		assertEquals("64.0", text(again, R.id.txtWindowSize));
		// The throughput was saved as a float and widened to double.
		assertEquals("52.42879867553711", text(again, R.id.txtThroughput));
		// The results are recomputed on arrival, and the widened throughput still rounds to 52.429
		// and gives a window of 64.000.
		assertEquals("52.429", text(again, R.id.lblTputResult));
		assertEquals("64.000", text(again, R.id.lblWindowResult));
	}

	@Test
	public void backgroundTapAndLinksOnTheTcpScreen() {
		TcpCalculator tcp = openFromLayerScreen();
		EditText roundTrip = tcp.findViewById(R.id.txtRoundTrip);
		((EditText) tcp.findViewById(R.id.txtWindowSize)).setText("64");
		roundTrip.requestFocus();
		roundTrip.setText("10");
		Gestures.swipe(tcp, 100f, 100f);
		assertTrue(tcp.findViewById(R.id.dummy).hasFocus());
		assertEquals("52.429", text(tcp, R.id.lblTputResult));

		Gestures.assertOpensPage(tcp, R.id.linkIMG, R.string.exactcpURL);
		Gestures.assertOpensPage(tcp, R.id.logo, R.string.exfohomepage);
	}

	@Test
	@Config(qualifiers = "w720dp-h720dp-mdpi")
	public void squareScreensOpenTheirLayouts() {
		TcpCalculator tcp = openFromLayerScreen();
		((EditText) tcp.findViewById(R.id.txtRoundTrip)).setText("10");
		Gestures.done(tcp.findViewById(R.id.txtWindowSize), "64");
		assertEquals("52.429", text(tcp, R.id.lblTputResult));
	}
}
