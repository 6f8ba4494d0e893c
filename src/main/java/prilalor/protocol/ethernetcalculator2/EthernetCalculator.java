package prilalor.protocol.ethernetcalculator2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Converts a throughput measured at one Ethernet layer into the throughput seen at every layer,
 * for one frame size.
 */
public class EthernetCalculator extends Activity {

	EditText txtFrameSize, txtThruPut;
	TextView lblLayerInfo, lblLayer1234, lblLayer234, lblLayer34, lblLayer4;
	Button btnLayer1, btnLayer2, btnLayer3, btnLayer4;
	
	ImageView logo, linkIMG;
	
	RelativeLayout netcalcWindow;
	LinearLayout dummy;
	private GestureDetector gestureDetector;


	private NetCalc netcalc;
	private int layer;
	
    /**
     * Swipe limits in pixels; the velocity limit is in pixels per second, as GestureDetector
     * reports it.
     */
    private final int SWIPE_MIN_DISTANCE = 120;
    private final int SWIPE_MAX_OFF_PATH = 250;
    private final int SWIPE_THRESHOLD_VELOCITY = 200;    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		int height = display.getHeight();
		int width = display.getWidth();

		// Use this to detect the Q10. This device has a square display
		// It's full screen is 720 pixels
		// So this is the dimensions to look for
		if ((height == width) && (height == 720)) {
			setContentView(R.layout.main_q10);
		} else { // If it's not a Q10, use the default layout
			setContentView(R.layout.main);
		}

		// Link the Java classes with the XML layout objects
		txtFrameSize = (EditText) findViewById(R.id.txtFrameSize);
		txtThruPut = (EditText) findViewById(R.id.txtThruPut);
		lblLayerInfo = (TextView) findViewById(R.id.lblLayerInfo);
		lblLayer1234 = (TextView) findViewById(R.id.lblLayer1234);
		lblLayer234 = (TextView) findViewById(R.id.lblLayer234);
		lblLayer34 = (TextView) findViewById(R.id.lblLayer34);
		lblLayer4 = (TextView) findViewById(R.id.lblLayer4);
		btnLayer1 = (Button) findViewById(R.id.btnLayer1);
		btnLayer2 = (Button) findViewById(R.id.btnLayer2);
		btnLayer3 = (Button) findViewById(R.id.btnLayer3);
		btnLayer4 = (Button) findViewById(R.id.btnLayer4);
		linkIMG = (ImageView) findViewById(R.id.linkIMG);
		
		netcalcWindow = (RelativeLayout) findViewById(R.id.netcalcWindow);
	    dummy = (LinearLayout) findViewById(R.id.dummy);
	    
		// ImageView object for service logo.
		logo = (ImageView) findViewById(R.id.logo);
		
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		
		// Load saved data values
		DataKeeper data = (DataKeeper) getApplication();
		
		
		// Set text fields to data values
		if (data.getFrameSize()!=0.0)
			txtFrameSize.setText(String.valueOf(data.getFrameSize()));
		// BigDecimal keeps large values out of exponent form, e.g. 1.0E7 is shown as 10000000.
		if(data.getThroughput()!=0.0)
			txtThruPut.setText(new BigDecimal(Double.toString(data.getThroughput())).toPlainString());
		// A saved layer of 0 means none was saved; fall back to layer 1 so one button is always
		// disabled.
		if (data.getLayer()!=0)
			setLayerInfo(data.getLayer()); // Set layer to saved layer
		else
			setLayerInfo(1);
		
		// Results are shown only when both saved inputs are non-zero.
		if (data.getFrameSize() != 0.0 && data.getThroughput() != 0.0)
			calcResults(data.getFrameSize(), data.getThroughput());
		
		// OnClick Listener for service logo
		logo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getURL(v);
			}
		});
		
		// A touch outside the fields moves focus to the dummy view so the keypad closes, then
		// refreshes results. The gesture detector's result is returned so swipes on the background
		// are still recognised.
		netcalcWindow.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (txtFrameSize.hasFocus()) {
		    		hideKeyPad();
					dummy.requestFocus();
		    	}
		    	else if (txtThruPut.hasFocus()) {
		    		hideKeyPad();
					dummy.requestFocus();
		    	}
		    	recalculate();
		    	
				return gestureDetector.onTouchEvent(event);
			}
		});
		

		// Button action to set layer information
		btnLayer1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The layer must be set before recalculating, because calcResults reads the layer
				// field.
				setLayerInfo(1); // Set layer information
				recalculate(); // Recalculate results
				hideKeyPad();
			}
		});

		btnLayer2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setLayerInfo(2); // Set layer information
				recalculate(); // Recalculate results
				hideKeyPad();
			}
		});

		btnLayer3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setLayerInfo(3); // Set layer information
				recalculate(); // Recalculate results
				hideKeyPad();
			}
		});

		btnLayer4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setLayerInfo(4); // Set layer information
				recalculate(); // Recalculate results
				hideKeyPad();
			}
		});
		
		// OnClick Listener for user instructions
		linkIMG.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				getURL(v);
			}
		});

		
		// OnEditor Action Performed for Frame Size Text Field
		txtFrameSize
				// OnEditorActionListener monitors whether the ENTER button was pressed
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Action id 0 also arrives when Enter is pressed on a hardware keyboard.
						// Returning false leaves the editor's default handling in place.
						boolean isGood = false; // Did user enter in good input?
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| actionId == 0) {
							// Process data entered in text fields
							isGood = processTextField(txtFrameSize);
						}
						return isGood;
					}
				});

		// OnEditor Action Performed for Throughput Text Field
		txtThruPut
				// OnEditorActionListener monitors whether the ENTER button was pressed
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean isGood = false; // Did user enter in good input?
						if (actionId == EditorInfo.IME_ACTION_DONE
								|| actionId == 0) {
							isGood = processTextField(txtThruPut);
						}
						return isGood;
					}
				});

		// OnFocusChanged to show the keypad when the text field is in focus and recalculate
		txtFrameSize.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					showKeyPad(v);
				recalculate();
			}
		});

		// OnFocusChanged to show the keypad when the text field is in focus and recalculate
		txtThruPut.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					showKeyPad(v);
				recalculate();
			}
		});
		
		// Parking focus on the dummy view stops either field from taking focus, and opening the
		// keypad, when the screen first shows.
		txtFrameSize.clearFocus();
		dummy.requestFocus();
	}

	// Shows the keypad on the screen
	public void showKeyPad(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
	}

	// Hide the keypad from the screen
	public void hideKeyPad() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(netcalcWindow.getWindowToken(), 0);
	}
	
	// This retrieves the URL to open, and passes it to showWebSite to open it
	private void getURL(View v) {
		String url = null;
		
		// Only the logo and the link image map to a URL; any other view opens nothing.
		if (v == logo)
			url = getString(R.string.exfohomepage);
		else if (v == linkIMG)
			url = getString(R.string.ethersamURL);
		
		if (url != null)
			showWebSite(url);
	}
	
	// Opens the web browser and points it to the passed in URL
	private void showWebSite(String url) {
		Intent webIntent = new Intent(Intent.ACTION_VIEW);
		webIntent.setData(Uri.parse(url));
		startActivity(webIntent);
	}

	// Set text field containing the layer information
	private void setLayerInfo(int _layer) {
		layer = _layer;
		lblLayerInfo.setText("Layer " + layer + " to Others");
		setButtonColour(); // Update layer buttons
	}

	// Disable the button representing the current layer and enable the others
	private void setButtonColour() {
		switch (layer) {
		case 1:
			btnLayer1.setEnabled(false);
			btnLayer2.setEnabled(true);
			btnLayer3.setEnabled(true);
			btnLayer4.setEnabled(true);
			break;
		case 2:
			btnLayer1.setEnabled(true);
			btnLayer2.setEnabled(false);
			btnLayer3.setEnabled(true);
			btnLayer4.setEnabled(true);
			break;
		case 3:
			btnLayer1.setEnabled(true);
			btnLayer2.setEnabled(true);
			btnLayer3.setEnabled(false);
			btnLayer4.setEnabled(true);
			break;
		case 4:
			btnLayer1.setEnabled(true);
			btnLayer2.setEnabled(true);
			btnLayer3.setEnabled(true);
			btnLayer4.setEnabled(false);
			break;
		}
	}

	// Process the data entered into the text fields
	private boolean processTextField(EditText textField) {
		/*
		 * This function validates the input values and if it is is good input
		 * then it calculates the results given to it. If it's bad input, we
		 * display an appropriate error message. Note that this function is
		 * called from the onEditorAction function, so it is associated
		 * with the ENTER key.
		 */
		
		boolean isGood = NumberValidator.isGood(textField.getText().toString());

		if (isGood) {
			// The edited field is valid, but the other one may still be empty; move focus to the
			// first empty field, or to a throughput that is not a number, instead of calculating.
			// Throughput is parsed as a float, so it carries only float precision.
			if (frameSizeLength() == 0) { // Frame Size input not entered?
				txtFrameSize.requestFocus();
				showKeyPad(txtFrameSize);
			} else if (!NumberValidator.isGood(txtThruPut.getText().toString())) { // Throughput Size input not
												// entered, or not a number?
				txtThruPut.requestFocus();
				showKeyPad(txtThruPut);
			} else { // Everything was good so let's calculate the results
				// and show them on the screen
				calcResults(getFramesize(),
						Float.valueOf(txtThruPut.getText().toString()));
				hideKeyPad();
			}
		}
		else // Error in user input
		{
			// Invalid covers zero and non-numeric text, which get an error dialog. An empty field
			// instead resets the results to placeholders.
			if (textField.getText().toString().length() > 0)
				showMSG("Please enter a value greater than zero.", textField);
			else // Hide keypad from the screen
			{
				hideKeyPad();
				lblLayer1234.setText("000.000");
				lblLayer234.setText("000.000");
				lblLayer34.setText("000.000");
				lblLayer4.setText("000.000");
			}
		}		
		//Return isGood to activity that called this function
		return isGood;
	}

	// Shows the error message after trying to save bad input
	private void showMSG(String msg, final EditText txtField) {
		// The dialog cannot be cancelled; only OK closes it, and it returns focus and the keypad
		// to the offending field.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg).setTitle("Input Error").setCancelable(false)
				.setNeutralButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						txtField.requestFocus();
						showKeyPad(txtField);
					}
				});
		AlertDialog message = builder.create();
		message.show();
	}


	// Calculate results based on input values
	private void calcResults(int frameSize, double thruPut) {
		// A new NetCalc is built on every call, so the current layer and both inputs are always
		// used together.
		netcalc = new NetCalc(layer, frameSize, thruPut);
	
		lblLayer1234.setText(String.format("%.3f", netcalc.calc1234()));
		lblLayer234.setText(String.format("%.3f", netcalc.calc234()));
		lblLayer34.setText(String.format("%.3f", netcalc.calc34()));
		lblLayer4.setText(String.format("%.3f", netcalc.calc4()));
	}

	// Re-calculate results based on input values
	private void recalculate() {
		// Both fields must be non-empty and parse to non-zero numbers. Negative numbers pass this
		// check.
		if (NumberValidator.isGood(txtFrameSize.getText().toString()) && NumberValidator.isGood(txtThruPut.getText().toString()))	
			calcResults(getFramesize(), Float.valueOf(txtThruPut.getText().toString()));
		else
		{
			lblLayer1234.setText("000.000");
			lblLayer234.setText("000.000");
			lblLayer34.setText("000.000");
			lblLayer4.setText("000.000");
		}
	}

	// Returns the length of Frame Size input text field
	private int frameSizeLength() {
		return txtFrameSize.getText().toString().length();
	}

	/**
	 * A right-to-left fling saves the inputs and opens the TCP calculator. Flings drifting more
	 * than 250 pixels vertically are ignored, and any exception during the check is swallowed.
	 * Returning false never consumes the event.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				// right to left swipe
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH){
					//do nothing
				}
				else if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE 
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
				{
					// Create new Intent object to open TCP Layer Calculator
	            	Intent tcpCalcActivity = new Intent(getApplicationContext(),TcpCalculator.class);
	            	// Save the user inputted data before they leave
	            	saveUserValue();
	            	// Start the new activity and pass in tcpCalcActivity
	            	startActivity(tcpCalcActivity);
	            	// Must follow startActivity for the slide animation to apply to this
	            	// transition.
	            	overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} 
			} catch (Exception e) {
				// nothing
			}
			return false;
		}
	}
	
	// Save the user input values to the application-wide data object
	private void saveUserValue() {
		DataKeeper data = (DataKeeper) getApplication();
		// An empty frame size stores 0. An empty or unparseable throughput throws and leaves the
		// previously stored value unchanged.
		try { data.setFrameSize(getFramesize()); } catch (NumberFormatException nfe) {};
		try { data.setThroughput(Float.valueOf(txtThruPut.getText().toString())); } catch (NumberFormatException nfe) {};
		data.setLayer(layer);
	}

	/**
	 * Returns 0 for an empty field. Text that is not an int, such as "1.5" or "9999999999", is
	 * replaced in the field by Integer.MAX_VALUE (2147483647), and that value is returned.
	 */
	private int getFramesize() {
		int i;
		if (txtFrameSize.getText().toString().length()==0)
			i = 0;
		else
		{
			try {
				i = Integer.valueOf( txtFrameSize.getText().toString() );
			}
			catch (NumberFormatException nfe) {
				txtFrameSize.setText(String.valueOf(Integer.MAX_VALUE));
				i = Integer.MAX_VALUE;
			}		
		}
		
		return i;
	}
}
