package prilalor.protocol.ethernetcalculator2;

/**
 * Turns throughput at the chosen layer into frames per second, then multiplies that by the frame's
 * bit size at each layer. Example: layer 2, frame 64, throughput 100 gives fps = 100e6 / (64 * 8)
 * = 195312.5, so layer 1234 = (64 + 20) * 8 * 195312.5 / 1e6 = 131.25.
 */
public class NetCalc {
	// global variables
	private final double BITS_PER_BYTE = 8.0;
	/**
	 * Byte counts added to or subtracted from the frame size to get its size at each layer.
	 */
	private final double L2 = 18.0; // byte intervals
	private final double L3 = 20.0; // byte intervals
	private final double L4 = 38.0; // byte intervals
	private final double MILLION = 1000000;
	
	private double fps; // Frame Per Second calculation
	private double thruPut; // Throughput calculation
	private int curLayer; // current layer
	private int frameSize; // frame size
	
	// class constructor
	public NetCalc(int _layer, int _frameSize, double _thruPut) {
		// get current layer
		this.setCurLayer( _layer );
		
		// get frame size
		this.setFrameSize( _frameSize );

		// get contracted throughput
		this.setThruPut( _thruPut );

		// calc FPS
		calcFPS();
	}
	
	// set current frames per second
	private void setFPS(double _fps){
		fps = _fps;
	}

	private double calcFPS1(){
		return (thruPut * MILLION) / ((frameSize + L3) * BITS_PER_BYTE);
	}
	
	private double calcFPS2(){
		return (thruPut * MILLION) / (frameSize * BITS_PER_BYTE);
	}
	
	private double calcFPS3(){
		return (thruPut * MILLION) / ((frameSize - L2) * BITS_PER_BYTE);
	}
	
	private double calcFPS4(){
		return (thruPut * MILLION) / ((frameSize - L4) * BITS_PER_BYTE);
	}	

	/**
	 * A layer outside 1 to 4 gives fps 0, so every result is 0. A frame size of 18 at layer 3, or
	 * 38 at layer 4, makes the divisor zero.
	 */
	public void calcFPS() {
		switch ( curLayer ) {
			case 1 : setFPS( calcFPS1() ); 
					 break;
			case 2 : setFPS( calcFPS2() ); 
					 break;
			case 3 : setFPS( calcFPS3() ); 
					 break;
			case 4 : setFPS( calcFPS4() ); 
					 break;
			default: setFPS( 0.0 );
		 			 break;
		}
	}
	
    // set frame size 
	public void setFrameSize( int frameSize ) {
    	this.frameSize = frameSize;
    }

	public void setThruPut(double thruPut) {
		this.thruPut = thruPut;
	}
	
	public void setCurLayer(int curLayer) {
		this.curLayer = curLayer;
	}

	// get frame size
	public int getFrameSize(){
		return this.frameSize;
	}
	
	// get current layer
	public int getCurLayer(){
		return this.curLayer;
	}
	
	// get throughput
	public double getThruPut(){
		return this.thruPut;
	}
	
	public double calc1234(){
		// 1234 = ((frmSz + L3) * BITS_PER_BYTE) * fps  / MILLION
		return ((frameSize + L3) * BITS_PER_BYTE) * fps / MILLION;
	}

	public double calc234(){
		// 234 = (frmSz * BITS_PER_BYTE) * fps  / MILLION
		return (frameSize * BITS_PER_BYTE) * fps / MILLION;
	}
	
	public double calc34(){
		// 34 = ((frmSz - L2) * BITS_PER_BYTE) * fps  / MILLION
		return fps * (frameSize - L2) * BITS_PER_BYTE / MILLION;
	}
	
	public double calc4(){
		// 4 = ((frmSz - L4) * BITS_PER_BYTE) * fps  / MILLION
		return fps * (frameSize - L4) * BITS_PER_BYTE / MILLION;
	}
}
