/*
 * Drives the layer screen through Robolectric as a user would and checks its labels, focus, button
 * states and error dialog after each step. The activity is started through the launcher intent.
 * The expected numbers match CalculationRulesTest, shown formatted to three decimals.
 */
package prilalor.protocol.ethernetcalculator2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The layer screen, started as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class EthernetCalculatorTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets a freshly launched
	 * activity.
	 */
	private final EthernetCalculator activity = launch();

	/**
	 * Finds the activity that answers MAIN/LAUNCHER in this package instead of naming it, so the
	 * test fails unless exactly one does. setup() then creates, starts and resumes it.
	 * TcpCalculatorTest reuses this.
	 */
	static EthernetCalculator launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		main.setComponent(new ComponentName(found.get(0).activityInfo.packageName,
				found.get(0).activityInfo.name));
		return Robolectric.buildActivity(EthernetCalculator.class, main).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private EditText field(int id) {
		return activity.findViewById(id);
	}

	private void assertResults(String l1234, String l234, String l34, String l4) {
		assertEquals(l1234, text(R.id.lblLayer1234));
		assertEquals(l234, text(R.id.lblLayer234));
		assertEquals(l34, text(R.id.lblLayer34));
		assertEquals(l4, text(R.id.lblLayer4));
	}

	@Test
	public void opensOnLayerOneWithNoFieldFocused() {
		assertTrue(activity.getApplication() instanceof DataKeeper);
		assertEquals("Layer 1 to Others", text(R.id.lblLayerInfo));
		assertFalse(activity.findViewById(R.id.btnLayer1).isEnabled());
		assertTrue(activity.findViewById(R.id.btnLayer2).isEnabled());
		// On start, focus sits on the dummy view rather than on an input field.
		assertTrue(activity.findViewById(R.id.dummy).hasFocus());
		assertResults("000.000", "000.000", "000.000", "000.000");
	}

	@Test
	public void convertsAndRecomputesOnAnotherLayer() {
		// Layer 2 is chosen before typing, so 100 is read as the layer-2 throughput and layers 1
		// to 4 come out larger, at 131.250.
		activity.findViewById(R.id.btnLayer2).performClick();
		field(R.id.txtFrameSize).setText("64");
		Gestures.done(field(R.id.txtThruPut), "100");
		assertResults("131.250", "100.000", "71.875", "40.625");

		Button layer3 = activity.findViewById(R.id.btnLayer3);
		// Switching layer recomputes at once from the values already entered, with no further
		// Done.
		layer3.performClick();
		assertEquals("Layer 3 to Others", text(R.id.lblLayerInfo));
		assertFalse(layer3.isEnabled());
		assertTrue(activity.findViewById(R.id.btnLayer2).isEnabled());
		assertResults("182.609", "139.130", "100.000", "56.522");
	}

	@Test
	public void badInputShowsDialogAndEmptyInputResets() {
		EditText frameSize = field(R.id.txtFrameSize);
		EditText thruPut = field(R.id.txtThruPut);
		Gestures.done(frameSize, "64");
		// Done on a filled field whose partner is empty moves focus to the empty one instead of
		// computing.
		assertTrue("the empty throughput takes focus", thruPut.hasFocus());

		Gestures.done(thruPut, "0");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Input Error", shadowOf(dialog).getTitle().toString());
		assertEquals("Please enter a value greater than zero.", shadowOf(dialog).getMessage().toString());
		// Focus is moved away first, so the check below shows that the dialog's button puts focus
		// back on the throughput field.
		frameSize.requestFocus();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Runs whatever the button click left queued on the main looper before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(thruPut.hasFocus());

		Gestures.done(thruPut, "100");
		assertResults("100.000", "76.190", "54.762", "30.952");
		// An emptied frame size resets all four results to 000.000 instead of raising the dialog.
		Gestures.done(frameSize, "");
		assertResults("000.000", "000.000", "000.000", "000.000");

		// A lone dot is not a number and is treated like an empty field.
		thruPut.setText(".");
		frameSize.requestFocus();
		Gestures.done(frameSize, "64");
		assertTrue("a throughput that is not a number takes focus", thruPut.hasFocus());
	}

	@Test
	public void backgroundTapParksFocusAndRecomputes() {
		EditText frameSize = field(R.id.txtFrameSize);
		field(R.id.txtThruPut).setText("100");
		frameSize.requestFocus();
		frameSize.setText("64");
		// A tap (same start and end x) with frame size focused and no Done moves focus to the
		// dummy view and computes from what was typed.
		Gestures.swipe(activity, 100f, 100f);
		assertTrue(activity.findViewById(R.id.dummy).hasFocus());
		assertResults("100.000", "76.190", "54.762", "30.952");
	}

	@Test
	public void linksOpenTheirPages() {
		Gestures.assertOpensPage(activity, R.id.logo, R.string.exfohomepage);
		Gestures.assertOpensPage(activity, R.id.linkIMG, R.string.ethersamURL);
	}
}
