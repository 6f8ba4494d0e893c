package prilalor.protocol.ethernetcalculator2;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/** Drives the screens as a user would: typing with Done, and touches on a view. */
final class Gestures {
	private Gestures() {
	}

	/** Types text into a field and presses the keypad's Done. */
	static void done(EditText field, String text) {
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** Feeds a horizontal drag to the view's touch listener; from == to is a tap. */
	static void swipe(View view, float fromX, float toX) {
		View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
		long down = SystemClock.uptimeMillis();
		int steps = 5;
		for (int i = 0; i <= steps + 1; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i <= steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			float x = fromX + (toX - fromX) * Math.min(i, steps) / steps;
			MotionEvent event = MotionEvent.obtain(down, down + 20L * i, action, x, 300f, 0);
			listener.onTouch(view, event);
			event.recycle();
		}
	}
}
