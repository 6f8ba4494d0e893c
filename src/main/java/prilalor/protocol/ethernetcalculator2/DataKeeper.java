/*
 * Holds the calculator's inputs on the app-wide Application object, so values outlive a single
 * screen. The Ethernet screen casts getApplication() to this type, saves frame size, throughput
 * and layer before it swipes away, and restores them in onCreate. Every field starts at zero,
 * which that screen reads as not entered.
 */
package prilalor.protocol.ethernetcalculator2;

import android.app.Application;

public class DataKeeper extends Application {
	private int frameSize;
	private double throughput;
	private double roundTrip;
	private double windowSize;
	private int tcpPayload;
	private double throughput2;
	/**
	 * Zero means no saved layer, and the screen then falls back to layer 1; the values it saves
	 * are 1 to 4.
	 */
	private int layer;

	public int getFrameSize() {
		return frameSize;
	}

	public void setFrameSize(int frameSize) {
		this.frameSize = frameSize;
	}

	public double getThroughput() {
		return throughput;
	}

	public void setThroughput(double throughput) {
		this.throughput = throughput;
	}

	public double getRoundTrip() {
		return roundTrip;
	}

	public void setRoundTrip(double roundTrip) {
		this.roundTrip = roundTrip;
	}

	public double getWindowSize() {
		return windowSize;
	}

	public void setWindowSize(double windowSize) {
		this.windowSize = windowSize;
	}

	public int getTcpPayload() {
		return tcpPayload;
	}

	public void setTcpPayload(int tcpPayload) {
		this.tcpPayload = tcpPayload;
	}

	public double getThroughput2() {
		return throughput2;
	}

	public void setThroughput2(double throughput2) {
		this.throughput2 = throughput2;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}
}
