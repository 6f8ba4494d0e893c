package prilalor.protocol.ethernetcalculator2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Drives the screens as a user would: typing with Done, touches on the screen
 * and taps on links. */
final class Gestures {
	private Gestures() {
	}

	/** Types text into a field and presses the keypad's Done. */
	static void done(EditText field, String text) {
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Taps a link image and checks that it asks for the page of the given string. */
	static void assertOpensPage(Activity activity, int viewId, int urlId) {
		activity.findViewById(viewId).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(activity.getString(urlId), page.getDataString());
	}

	/**
	 * Drags a finger across the bottom of the screen, where only the window's background lies;
	 * from == to is a tap.
	 */
	static void swipe(Activity activity, float fromX, float toX) {
		float y = activity.getWindow().getDecorView().getHeight() - 20f;
		long down = SystemClock.uptimeMillis();
		int steps = 5;
		for (int i = 0; i <= steps + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			float x = fromX + (toX - fromX) * Math.min(i, steps) / steps;
			MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, x, y, 0);
			activity.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
