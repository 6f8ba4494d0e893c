package prilalor.protocol.ethernetcalculator2;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Drives the screens as a user would: typing with Done, and touches on the screen. */
final class Gestures {
	private Gestures() {
	}

	/** Types text into a field and presses the keypad's Done. */
	static void done(EditText field, String text) {
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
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
