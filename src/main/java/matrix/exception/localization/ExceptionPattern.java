/*
 * Holds the message patterns used by the matrix checks, with numbered placeholders {0}, {1}, {2}
 * that match, in order, the numbers MatrixUtils passes alongside each pattern; getLocalizedPattern
 * returns the same text for any locale.
 */
package matrix.exception.localization;

import java.util.Locale;

/**
 * Message patterns of the matrix exceptions.
 */
public enum ExceptionPattern implements LocalizedPattern {
    AT_LEAST_ONE_ROW("matrix must have at least one row"),
    AT_LEAST_ONE_COLUMN("matrix must have at least one column"),
    /**
     * {0} and {1} are the two sizes that differ, e.g. "3 != 4" when a 2x3 left matrix meets a
     * right one with 4 rows.
     */
    DIMENSIONS_MISMATCH_SIMPLE("{0} != {1}"),
    NULL_NOT_ALLOWED("null is not allowed"),
    NUMBER_TOO_SMALL_BOUND_EXCLUDED("{0} is smaller than, or equal to, the minimum ({1})"),
    /**
     * {1} and {2} are inclusive bounds; checkRowIndex passes 0 and rowCount - 1.
     */
    ROW_INDEX("row index {0} out of allowed range [{1}, {2}]"),
    COLUMN_INDEX("column index {0} out of allowed range [{1}, {2}]");

    private final String pattern;

    ExceptionPattern(String pattern) {
        this.pattern = pattern;
    }

    /** The messages are only written in English. */
    public String getLocalizedPattern(Locale locale) {
        return pattern;
    }
}
