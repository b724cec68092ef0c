package matrix.impl;

import app.util.parcel.ParcelHelper;
import matrix.exception.ContextIllegalArgumentException;
import matrix.exception.DimensionMismatchException;
import matrix.exception.NullArgumentException;
import matrix.exception.localization.ExceptionPattern;

import java.io.Serializable;

/**
 * Implementation of {@link RealMatrix} using a {@code double[][]} array to
 * store entries.
 * <p>As specified in the {@link RealMatrix} interface, matrix element indices
 * are 0-based -- e.g., <code>getEntry(0, 0)</code>
 * returns the element at the top left corner of the matrix.</p>
 *
 */
public class Array2DRowRealMatrix
    extends AbstractRealMatrix implements Serializable {

    /**
     * Create a new RealMatrix with the supplied row and column dimensions.
     *
     * @param rowDimension Number of rows in the new matrix.
     * @param columnDimension Number of columns in the new matrix.
     */
    public Array2DRowRealMatrix(int rowDimension, int columnDimension) {
        // The superclass rejects dimensions below 1 before this allocation. Entries start at 0.0.
        super(rowDimension, columnDimension);
        data = new double[rowDimension][columnDimension];
    }
    
    /** Entries of the matrix */
    public double[][] data;

    /**
     * Create a new RealMatrix using the input array as the underlying
     * data array.  If an array is built specially in order to be embedded
     * in a RealMatrix and not used directly, the {@code copyArray} may be
     * set to {@code false}.  This will prevent the copying and improve
     * performance as no new array will be built and no data will be copied.
     *
     * @param d Data for new matrix.
     * @param copyArray if {@code true}, the input array will be copied,
     * otherwise it will be referenced.
     *
     * @throws NullArgumentException if {@code d} is {@code null}.
     * @throws DimensionMismatchException if {@code d} is not rectangular
     * (not all rows have the same length).
     * @see #Array2DRowRealMatrix(double[][])
     */
    public Array2DRowRealMatrix(final double[][] d, final boolean copyArray) {
        super();

        // With copyArray false, d itself becomes the storage, so later writes through d show in
        // the matrix and the other way round.
        if (copyArray) {
            setData(d);
        } else {
            if (d == null) {
                throw new NullArgumentException();
            }
            // At least one row and one column are required. Row 0 sets the column count that every
            // other row must match.
            final int nRows = d.length;
            if (nRows == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_ROW;
                throw new ContextIllegalArgumentException(p);
            }
            final int nCols = d[0].length;
            if (nCols == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_COLUMN;
                throw new ContextIllegalArgumentException(p);
            }
            // Starts at row 1 because row 0 defines nCols. A null row throws NullPointerException
            // on length.
            for (int r = 1; r < nRows; r++) {
                if (d[r].length != nCols) {
                	ExceptionPattern p = ExceptionPattern.DIMENSIONS_MISMATCH_SIMPLE;
                    // Arguments go as actual length, then expected length.
                    throw new DimensionMismatchException(p, d[r].length, nCols);
                }
            }

            data = d;
        }
    }

    /**
     * Create a new {@code RealMatrix} from a copy of the input array.
     *
     * @param d Data for new matrix.
     *
     * @throws DimensionMismatchException if {@code d} is not rectangular
     * (not all rows have the same length).
     * @see #Array2DRowRealMatrix(double[][], boolean)
     */
    public Array2DRowRealMatrix(final double[][] d) {
        // data is still null here, so setData takes its copying branch.
        this.setData(d);
    }

    /**
     * Replace data with a copy of the passed 2D array.
     *
     * @param in Array to replace data.
     * @throws DimensionMismatchException if the input array is not
     * rectangular (not all rows have the same length).
     */
    public final void setData(final double[][] in) {
        // Final because constructors call it, so subclass code cannot run before the subclass is
        // initialized. With no storage yet, this branch allocates a copy of in's shape.
        if (data == null) {
        	ParcelHelper.requireNonNull(in);

            final int nRows = in.length;
            if (nRows == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_ROW;
                throw new ContextIllegalArgumentException(p);
            }

            final int nCols = in[0].length;
            if (nCols == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_COLUMN;
                throw new ContextIllegalArgumentException(p);
            }

            // data is assigned before the rows are checked. A ragged row throws after earlier rows
            // were already copied.
            data = new double[in.length][nCols]; // can fail with OOM
            for (int row = 0; row < data.length; row++) {
                if (in[row].length != nCols) {
                	ExceptionPattern p = ExceptionPattern.DIMENSIONS_MISMATCH_SIMPLE;
                    throw new DimensionMismatchException(p, in[row].length, nCols);
                }

                System.arraycopy(in[row], 0, data[row], 0, nCols);
            }
        } else {
        	// Storage exists, so in overwrites its top-left block in place. Rows and columns
        	// beyond in keep their values: a 2x2 input into a 3x3 matrix changes only the four
        	// cells at rows 0..1 and columns 0..1.
        	ParcelHelper.requireNonNull(in);

            final int nRows = in.length;
            if (nRows == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_ROW;
                throw new ContextIllegalArgumentException(p);
            }

            final int nCols = in[0].length;
            if (nCols == 0) {
            	ExceptionPattern p = ExceptionPattern.AT_LEAST_ONE_COLUMN;
                throw new ContextIllegalArgumentException(p);
            }

            for (int row = 1; row < nRows; row++) {
                if (in[row].length != nCols) {
                	ExceptionPattern p = ExceptionPattern.DIMENSIONS_MISMATCH_SIMPLE;
                    throw new DimensionMismatchException(p, in[row].length, nCols);
                }
            }

            // The input must fit into the existing entries
            MatrixUtils.checkRowIndex(this, 0);
            // These checks run before the copy loop, so a rejected input changes no entry.
            MatrixUtils.checkColumnIndex(this, 0);
            MatrixUtils.checkRowIndex(this, nRows - 1);
            MatrixUtils.checkColumnIndex(this, nCols - 1);
            for (int row = 0; row < nRows; row++) {
                for (int col = 0; col < nCols; col++) {
                    setEntry(row, col, in[row][col]);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RealMatrix createMatrix(int rowDimension, int columnDimension) {
        // Zero-filled, of the same class as this matrix.
        return new Array2DRowRealMatrix(rowDimension, columnDimension);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double[][] getData() {
        // A deep copy sized from the current dimensions. Changes to it never reach data.
        final int nRows = this.getRowCount();
        final int nCols = this.getColumnCount();
        final double[][] out = new double[nRows][nCols];

        for (int row = 0; row < nRows; ++row) {
            System.arraycopy(data[row], 0, out[row], 0, data[row].length);
        }

        return out;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public double getEntry(int row, int column) {
        // Indices are checked before the array is touched.
        MatrixUtils.checkRowIndex(this, row);    
        MatrixUtils.checkColumnIndex(this, column);
        return data[row][column];
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getColumnCount() {
    	// Column count is the length of row 0. With no storage it is 0.
    	double[][] d = this.data;
        return d == null || d[0] == null ? 0 : d[0].length;
    }
    
    @Override
    public int getRowCount() {
    	// With no storage the row count is 0.
    	double[][] d = this.data;
        return d == null ? 0 : d.length;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEntry(int row, int column, double value) {
    	// Indices are checked before the write, and the array keeps its size.
    	MatrixUtils.checkRowIndex(this, row);
        MatrixUtils.checkColumnIndex(this, column);
        data[row][column] = value;
    }


}
