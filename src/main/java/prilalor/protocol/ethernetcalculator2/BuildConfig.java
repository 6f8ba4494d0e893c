package prilalor.protocol.ethernetcalculator2;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
