/*
 * Converts between TCP window size and throughput for a fixed round-trip time, using window equals
 * throughput times round trip, with window in units of 1024 bytes, throughput in units of 10^6
 * bits per second, and round trip divided by 1000.
 */
package prilalor.protocol.ethernetcalculator2;

public class TcpCalc {
	// global variables
	private final double million = 1000000.0;
	private final double kibi = 1024.0;
	private final double kilo = 1000;
	private final double bitsPerByte = 8.0;
	private double roundTrip;
	private int tcpPayload;
	
	public TcpCalc(double aRoundtrip, int aTcpPayload){
		this.roundTrip = aRoundtrip;
		this.tcpPayload = aTcpPayload;
	}
	
	public double getRoundTrip(){
		return this.roundTrip;
	}
	
	public void setRoundTrip(double aRoundTrip){
		this.roundTrip = aRoundTrip;
	}
	
	public int getTcpPayload(){
		return this.tcpPayload;
	}
	
	public void setTcpPayload(int aTcpPayload){
		this.tcpPayload = aTcpPayload;
	}
	
	/**
	 * For example, 64 and 10 give 65536 × 8 = 524288 bits over 0.01, divided by 10^6, which is
	 * about 52.4.
	 */
	public double getThroughput( double aWindowSize ){
		return ((aWindowSize * kibi) * bitsPerByte) / (roundTrip / kilo) / million;
	}
	
	public double getWindowSize( double aThroughput ){
		// round trip (s) * ( (throughput / 8) / 1024 ) * 10^6
		return ( (roundTrip / kilo) * ( (aThroughput / bitsPerByte) / kibi ) ) * million;
	}	
}
