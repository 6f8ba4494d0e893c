/*
 * Computes TCP throughput from a round-trip time and a window size, and the window size needed for
 * a given throughput, both with a fixed payload of 1024. onCreate picks a layout, binds the views,
 * refills the three inputs from the application-wide DataKeeper and wires the listeners. Focus
 * changes, keypad closing, background touches and Done actions all lead to
 * recalculateTput/recalculateWindowSize or processTextField. These check the text with
 * NumberValidator and write TcpCalc results into the two result labels, or "000.000" when an input
 * is missing. A left-to-right fling saves the inputs back to DataKeeper and opens
 * EthernetCalculator.
 */
package prilalor.protocol.ethernetcalculator2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

public class TcpCalculator extends Activity {
/**
 * Replaced by a new TcpCalc on every calculation, so it only reflects the latest round trip and
 * payload.
 */
private TcpCalc tcpCalc;

EditText txtRoundtrip;
EditText txtWindowSize;
EditText txtThroughput;
TextView lblThroughputResult;
TextView lblWindowSizeResult;
ImageView logo, pageIndicator;
RelativeLayout tcpCalcWindow;
/**
 * Focus sink: requesting focus here takes focus off every EditText so no field holds the keypad
 * open.
 */
LinearLayout dummy;
ImageView linkIMG;
//screen gesture detection
private GestureDetector gestureDetector;
/**
 * Fling limits, compared against MotionEvent pixel positions and velocities: the finger must move
 * more than 120 right, drift at most 250 vertically and move faster than 100 horizontally.
 */
private final int SWIPE_MIN_DISTANCE = 120;
private final int SWIPE_MAX_OFF_PATH = 250;
private final int SWIPE_THRESHOLD_VELOCITY = 100;

@Override
public void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);

	//square 720x720 screens get their own layout
	
	WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	Display display = wm.getDefaultDisplay();
	  // Only a 720x720 square screen gets the q10 layout; other square sizes use the default
	  // layout.
	  int height = display.getHeight();
	  int width = display.getWidth();

	  if (height == width) {
	        if (height == 720) {
	    	setContentView(R.layout.tcpcalculator_q10);
	        }
	        else {
			setContentView(R.layout.tcpcalculator);

	        }
	  }
	  else {
		setContentView(R.layout.tcpcalculator);

	  }
		txtRoundtrip = (EditText) findViewById(R.id.txtRoundTrip);
		txtWindowSize = (EditText) findViewById(R.id.txtWindowSize);
		txtThroughput = (EditText) findViewById(R.id.txtThroughput);
		
		lblThroughputResult = (TextView) findViewById(R.id.lblTputResult);
		lblWindowSizeResult = (TextView) findViewById(R.id.lblWindowResult);
		
		linkIMG = (ImageView) findViewById(R.id.linkIMG);
		tcpCalcWindow = (RelativeLayout) findViewById(R.id.tcpCalcWindow);
		dummy = (LinearLayout) findViewById(R.id.dummy);
		logo = (ImageView) findViewById(R.id.logo);
		pageIndicator = (ImageView) findViewById(R.id.imageView1);
		
		gestureDetector = new GestureDetector(this, new MyGestureDetector());

		
        //application wide
        DataKeeper data = (DataKeeper) getApplication();
        
        // Zero means nothing was saved, so the field stays empty. BigDecimal over Double.toString
        // keeps plain notation, e.g. 1.0E-4 becomes "0.00010" instead of scientific text.
        if (data.getRoundTrip() != 0.0)
        	txtRoundtrip.setText(new BigDecimal(Double.toString(data.getRoundTrip())).toPlainString());
        
        if (data.getWindowSize() != 0.0)
        	txtWindowSize.setText(new BigDecimal(Double.toString(data.getWindowSize())).toPlainString());
        
        if (data.getThroughput2() != 0.0)
        	txtThroughput.setText(new BigDecimal(Double.toString(data.getThroughput2())).toPlainString());

        // Results are restored only when the payload and both inputs of that formula were saved;
        // otherwise the labels keep their layout defaults.
        if ((data.getRoundTrip()!=0.0) && (data.getTcpPayload()!=0) && 
        		(data.getWindowSize()!=0.0))
        	calcThroughput(data.getRoundTrip(), data.getTcpPayload(), data.getWindowSize());
        if ((data.getRoundTrip()!=0.0) && (data.getTcpPayload()!=0) && 
        		(data.getThroughput2()!=0.0))
        	calcWindowSize(data.getRoundTrip(), data.getTcpPayload(), data.getThroughput2());
		
		logo.setOnClickListener(new View.OnClickListener()  { //logo click opens the home page
			public void onClick(View v) {
				getURL(v);
			}
		});
		
		// Any touch on the background moves focus to the dummy view, recomputes both results, then
		// hands the event to the gesture detector so a swipe can still change screens.
		tcpCalcWindow.setOnTouchListener(new View.OnTouchListener(){  //window touched, close keypad
			public boolean onTouch(View v, MotionEvent e) {
				if (txtRoundtrip.hasFocus()){
					hideKeyPad();
					dummy.requestFocus();} //clear focus on edittext
				else if (txtWindowSize.hasFocus()){
					hideKeyPad();
					dummy.requestFocus();}
				else if (txtThroughput.hasFocus()){
					hideKeyPad();
					dummy.requestFocus();}
				
				recalculateTput();
				recalculateWindowSize();
				return gestureDetector.onTouchEvent(e); //detect swipe
			}
		});
		
		linkIMG.setOnClickListener(new View.OnClickListener() { //TCP calc icon clicked, show tcp explanation
			public void onClick(View v) {
				getURL(v);
			}
		});
		
        txtRoundtrip.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        	
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        	boolean isGood = false;
                // Returning true from processTextField marks the Done action as handled; invalid
                // input returns false.
                if (actionId == EditorInfo.IME_ACTION_DONE) {  //txt roundtrip
                	isGood = processTextField(txtRoundtrip);
                }  
                else if (actionId==0) {  //detect keypad closed
    				hideKeyPad();
    				recalculateTput(); 
				recalculateWindowSize();
                }
        	return isGood;
        }
    });
        
        txtThroughput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	    	
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            	boolean isGood = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) { //txt tput       	                    	
                    	isGood = processTextField(txtThroughput);
                    }  
                    else if (actionId==0) {  //detect keypad closed
        				hideKeyPad();
        				recalculateTput(); 
				recalculateWindowSize();
                    }
            	return isGood;
            }
        });
        
        txtWindowSize.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	    	
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            	boolean isGood = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {  //window size       	                    	
                    	isGood = processTextField(txtWindowSize);
                    }  
                    else if (actionId==0) {  //detect keypad closed
        				hideKeyPad();
        				recalculateTput(); 
				recalculateWindowSize();
                    }
            	return isGood;
            }
        });
        
        // Recalculation runs on both gaining and losing focus, so leaving a field updates both
        // results.
        txtRoundtrip.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
			public void onFocusChange(View v, boolean hasFocus) { //focus txt roundtrip
				if (hasFocus) {
					showKeyPad(v);
				}
				
				recalculateTput();
				recalculateWindowSize();
			}
        });
        
        txtWindowSize.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
			public void onFocusChange(View v, boolean hasFocus) {  //focus txt win size
				if (hasFocus) {
					showKeyPad(v);
				}
				
				recalculateTput();
				recalculateWindowSize();
			}
        });
        
        txtThroughput.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
			public void onFocusChange(View v, boolean hasFocus) {  //focus txt tput
				if (hasFocus) {
					showKeyPad(v);
				} 
				
				recalculateTput();
				recalculateWindowSize();
			}
        });
        
        
        //start with no text field focused
        txtRoundtrip.clearFocus();
        // Parking focus on the dummy view keeps the keypad closed when the screen first opens.
        dummy.requestFocus();
}

public void showKeyPad(View v) {
	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
}

public void hideKeyPad() {
	InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	// Uses the root layout's window token, so the keypad closes whichever field currently has
	// focus.
	imm.hideSoftInputFromWindow(tcpCalcWindow.getWindowToken(), 0);
}

/**
 * Only the logo and the link icon map to a URL resource; clicks from any other view do nothing.
 */
private void getURL(View v) {
	String url = null;
	
	if (v == logo) {
		url = getString(R.string.exfohomepage);
	} 
	else if (v == linkIMG) {
		url = getString(R.string.exactcpURL);
	}

	if (url!=null)
		showWebSite(url);
  }

  private void showWebSite(String url) {
	Intent webIntent = new Intent(Intent.ACTION_VIEW);
	webIntent.setData(Uri.parse(url));
	startActivity(webIntent);
  }
 
  //validate user input and process if good
  private boolean processTextField(EditText txtField) {
	  
		// The returned value reports only whether this field's text is valid, not whether any
		// result could be computed.
		boolean isGood = NumberValidator.isGood(txtField.getText().toString());
		
		if (isGood)
		{
			// Both results need a usable round trip, so the user is sent back to it and both
			// results are blanked.
			if (!NumberValidator.isGood(txtRoundtrip.getText().toString())) { //make user fill round trip first
				txtRoundtrip.requestFocus();
				showKeyPad(txtRoundtrip);
				lblThroughputResult.setText("000.000");
				lblWindowSizeResult.setText("000.000");
			}
			else {
				hideKeyPad();
				
				//fill out tput textfield on user return
				if (NumberValidator.isGood(txtWindowSize.getText().toString())) {	
					// Float.valueOf cannot fail here because NumberValidator accepted both strings
					// just before.
					calcThroughput(Float.valueOf(txtRoundtrip.getText().toString()), 
							getTcpPayload(), Float.valueOf(txtWindowSize.getText().toString()));
					txtWindowSize.clearFocus();
					hideKeyPad();
				} else {
					lblThroughputResult.setText("000.000");
				}
				
				//fill out window size textfield on user return
				if (NumberValidator.isGood(txtThroughput.getText().toString())) {
					calcWindowSize(Float.valueOf(txtRoundtrip.getText().toString()), 
							getTcpPayload(),Float.valueOf(txtThroughput.getText().toString()));
					// While the window size field still has focus, the keypad stays open and its
					// result label is left untouched.
					if (!txtWindowSize.hasFocus()) {
						hideKeyPad();
					}
				} else {
					if (!txtWindowSize.hasFocus())
					lblWindowSizeResult.setText("000.000");
				}				
			}
		}
		else {
			// Non-empty invalid text gets an error dialog; an emptied field instead closes the
			// keypad and blanks both results.
			if (txtField.getText().toString().length() > 0) {
				showMSG("Please enter a value greater than zero.", txtField);
			} else {
				hideKeyPad();
				
				//set result fields to zero
				lblThroughputResult.setText("000.000");
				lblWindowSizeResult.setText("000.000");
			}
		}
		return isGood;
  }
  
  /**
   * The dialog cannot be cancelled, so the user must press OK, which puts focus back on the bad
   * field and reopens its keypad.
   */
  private void showMSG(String msg, final EditText txtField) {
	  
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg)
		       .setTitle("Input Error")
		       .setCancelable(false)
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
  
  /**
   * Builds a TcpCalc from the round trip and payload, then asks it for the window size matching
   * the throughput. String.format uses the default locale, so the decimal separator can differ
   * between devices.
   */
  private void calcWindowSize(double roundTrip, int tcpPayload, double throughput){

	  tcpCalc = new TcpCalc(roundTrip, tcpPayload);
	  
	  lblWindowSizeResult.setText(String.format("%.3f", tcpCalc.getWindowSize(throughput)));
  }
  /**
   * Same pattern as calcWindowSize, asking TcpCalc for the throughput a given window size allows.
   */
  private void calcThroughput(double roundTrip, int tcpPayload, double windowSize){

	  tcpCalc = new TcpCalc(roundTrip, tcpPayload);
	  
	  lblThroughputResult.setText(String.format("%.3f", tcpCalc.getThroughput(windowSize)));
  }
  
  /**
   * Needs valid round-trip and window-size text; if either is missing or invalid the throughput
   * label shows "000.000".
   */
  private void recalculateTput() {
	  //recalculate the tput using users window size and round trip value
	  if (NumberValidator.isGood(txtRoundtrip.getText().toString()) && NumberValidator.isGood(txtWindowSize.getText().toString())) {
		  calcThroughput(Float.valueOf(txtRoundtrip.getText().toString()), getTcpPayload(), Float.valueOf(txtWindowSize.getText().toString()));
	  } else {
		  lblThroughputResult.setText("000.000");
	  }
  }
  
  /**
   * Needs valid round-trip and throughput text; if either is missing or invalid the window size
   * label shows "000.000".
   */
  private void recalculateWindowSize() {
	//recalculate the window size using users tput and round trip value
	  if (NumberValidator.isGood(txtRoundtrip.getText().toString()) && NumberValidator.isGood(txtThroughput.getText().toString())) {
		  calcWindowSize(Float.valueOf(txtRoundtrip.getText().toString()), getTcpPayload(), Float.valueOf(txtThroughput.getText().toString()));
	  } else {
		  lblWindowSizeResult.setText("000.000");
	  }
  }
  
	/**
	 * Every calculation and the saved payload use this fixed 1024 value.
	 */
	private int getTcpPayload() {
		return 1024;  //mss
	}
  
 	/**
 	 * Each value is parsed on its own. Empty or unparseable text raises an exception and stores 0,
 	 * which onCreate then treats as "not set" when this screen is rebuilt.
 	 */
 	private void saveUserData() {
  		//ToDO: need validation to protect against invalid data 
  		//application wide
  		DataKeeper data = (DataKeeper) getApplication();
  		
  		try {
  			data.setRoundTrip(Float.valueOf(txtRoundtrip.getText().toString()));
  		} catch (Exception e) {
  			data.setRoundTrip(0);
  		}
  		
  		try {
  			data.setTcpPayload(getTcpPayload());
  		} catch (Exception e) {
  			data.setTcpPayload(0);
  		}
		
  		try {
  			data.setThroughput2(Float.valueOf(txtThroughput.getText().toString()));
  		} catch (Exception e) {
  			data.setThroughput2(0);
  		}
  		
  		try {
  			data.setWindowSize(Float.valueOf(txtWindowSize.getText().toString()));
  		} catch (Exception e) {
  			data.setWindowSize(0);
  		}
  		
  	}
 	
	/**
	 * Turns a mostly horizontal left-to-right fling into navigation to EthernetCalculator; other
	 * directions are ignored.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	    @Override
	    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	            try {
	                // A fling that drifts too far vertically is not treated as a horizontal swipe.
	                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                	return false;
	                // left to right swipe
	                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                	// The inputs are saved before leaving so they can be restored when this
	                	// screen is created again.
	                	Intent layerCalculator = new Intent(getApplicationContext(), EthernetCalculator.class);
	                	saveUserData();
	                	// Clears this window's own animation so the slide-in/slide-out pair passed
	                	// to overridePendingTransition is the transition that plays.
	                	TcpCalculator.this.getWindow().setWindowAnimations(0);
	                	startActivity(layerCalculator);
		            	overridePendingTransition(R.anim.slide_in_left,
		                        R.anim.slide_out_right);
	                }
	                
	        } catch (Exception e) {
	                // nothing
	        }
	        // The fling is never reported as consumed, even after navigating; any exception inside
	        // the check is ignored and likewise returns false.
	        return false;
	    }
	}
}
