package app.util;

public final class Rounding {
    private Rounding() {
    }

    /**
     * Rounds half up to the nearest whole number.
     */
    public static long toWholeNumber(double value) {
        return Math.round(value);
    }
}
