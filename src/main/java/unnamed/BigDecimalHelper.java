package unnamed;

import android.icu.math.BigDecimal;

/**
 * Decimal helpers of the track views on ICU's BigDecimal: exact parsing of a number's text and
 * rounding to five decimal places (half up), e.g. 12.3456789 gives 12.34568.
 */
public final class BigDecimalHelper {
    private BigDecimalHelper() {
    }

    /** ICU's decimals need nothing set up first; kept for the callers' call order. */
    public static void ensureInitialized() {
    }

    public static BigDecimal parseBigDecimal(String value) {
        return new BigDecimal(value);
    }

    public static BigDecimal roundToFiveDigits(BigDecimal value) {
        return value.setScale(5, BigDecimal.ROUND_HALF_UP);
    }
}
