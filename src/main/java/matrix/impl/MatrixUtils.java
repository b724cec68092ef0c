/*
 * Validates matrix arguments before they are used and throws a range or dimension exception built
 * from an ExceptionPattern and the offending numbers; each method returns normally only when its
 * argument passes.
 */
package matrix.impl;

import matrix.exception.DimensionMismatchException;
import matrix.exception.NumberRangeException;
import matrix.exception.localization.ExceptionPattern;

/**
 * Checks of matrix indices and dimensions.
 */
public class MatrixUtils {

    /** left times right needs as many columns in left as rows in right. */
    public static void checkMultiplicationCompatible(RealMatrix left, RealMatrix right) {
        // E.g. a 2x3 left and a 3x4 right pass, while a 2x3 left with a 2x2 right throws with "3
        // != 2".
        if (left.getColumnCount() != right.getRowCount()) {
            throw new DimensionMismatchException(ExceptionPattern.DIMENSIONS_MISMATCH_SIMPLE,
                    left.getColumnCount(), right.getRowCount());
        }
    }

    public static void checkRowIndex(RealMatrix m, int row) {
        // Valid rows are 0 to rowCount - 1; on a matrix with no rows every index fails and the
        // reported upper bound is -1.
        if (row < 0 || row >= m.getRowCount()) {
            throw new NumberRangeException(ExceptionPattern.ROW_INDEX, row, 0, m.getRowCount() - 1);
        }
    }

    public static void checkColumnIndex(RealMatrix m, int column) {
        if (column < 0 || column >= m.getColumnCount()) {
            throw new NumberRangeException(ExceptionPattern.COLUMN_INDEX, column, 0, m.getColumnCount() - 1);
        }
    }
}
