/*
 * Checks that a 2x3 matrix times a 3x2 matrix gives a 2x2 product with a brace-nested toString,
 * and that multiplying the 2x3 matrix by itself throws DimensionMismatchException.
 */
package matrix.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import matrix.exception.DimensionMismatchException;
import org.junit.Test;

public class Array2DRowRealMatrixTest {
    final RealMatrix a = new Array2DRowRealMatrix(new double[][] {{1, 2, 3}, {4, 5, 6}});

    @Test
    public void multiplies() {
        RealMatrix product = a.multiply(new Array2DRowRealMatrix(new double[][] {{1, 0}, {0, 1}, {1, 1}}));
        // First row: 1*1+2*0+3*1 = 4 and 1*0+2*1+3*1 = 5.
        assertArrayEquals(new double[][] {{4, 5}, {10, 11}}, product.getData());
        assertEquals("Array2DRowRealMatrix{{4.0,5.0},{10.0,11.0}}", product.toString());
    }

    @Test
    public void reportsWrongDimensions() {
        try {
            a.multiply(a);
            fail();
        } catch (DimensionMismatchException e) {
            // The 3 columns of a are set against its 2 rows.
            assertEquals("3 != 2", e.getMessage());
        }
    }
}
