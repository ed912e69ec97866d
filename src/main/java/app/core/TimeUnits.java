package app.core;

public final class TimeUnits {

    /**
     * Divides the value by 1000; -1 is returned unchanged.
     *
     * @param millis the value to divide
     * @return the divided value, or -1
     */
    public static int millisToSeconds(int millis) {
        // Integer division truncates toward zero: 1999 gives 1 and -1500 gives -1.
        return millis == -1
                ? -1 : millis / 1000;
    }
}
