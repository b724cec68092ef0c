/*
 * Provides matrix operations written only against getEntry, setEntry, the row and column counts
 * and createMatrix, so a subclass supplying that storage gets multiplication, column extraction,
 * value equality, hashing and text output. Multiplication builds its result through createMatrix,
 * keeping the subclass's storage type. Index and size checks are delegated to MatrixUtils before
 * entries are read.
 */
package matrix.impl;

import matrix.exception.NumberTooSmallException;

import java.util.Locale;

/**
 * Basic implementation of {@link RealMatrix} methods regardless of the underlying storage.
 * <p>All the methods implemented here use {@link #getEntry(int, int)} to access
 * matrix elements. Derived class can provide more efficient implementations.</p>
 */
public abstract class AbstractRealMatrix extends AbstractMatrix
    implements RealMatrix {
    /** Format to build the string representation. */
    public static final RealMatrixFormat format;
    
    static {
        format = RealMatrixFormat.getInstance(Locale.US);
        // Set once on the shared format, so every matrix prints each entry with at least one
        // fraction digit.
        format.numberFormat.setMinimumFractionDigits(1);
    }

    /**
     * Constructor.
     */
    public AbstractRealMatrix() {
		// Skips the dimension checks done by the other constructor.
		super();
	}

    /**
     * Constructor.
     *
     * @param rowDimension Row dimension.
     * @param columnDimension Column dimension.
     */
    public AbstractRealMatrix(int rowDimension,
                              int columnDimension) {
       super();
        // Zero or negative sizes are rejected, e.g. a 0 x 3 request throws NumberTooSmallException
        // carrying 0.
        if (rowDimension < 1) {
            throw new NumberTooSmallException(rowDimension);
        }
        if (columnDimension < 1) {
            throw new NumberTooSmallException(columnDimension);
        }
    }

    /** {@inheritDoc} */
	public abstract int getColumnCount();

    /** {@inheritDoc} */
	public abstract double getEntry(int row, int column);

    /** {@inheritDoc} */
	public abstract int getRowCount();

    /** {@inheritDoc} */
	public abstract void setEntry(int row, int column, double v);

    /** Create a new matrix of the same type with the given dimensions. */
    public abstract RealMatrix createMatrix(int rowDimension, int columnDimension);

    /** {@inheritDoc} */
    public RealMatrix multiply(final RealMatrix m) {
    	// Checked first, so an incompatible pair fails before the result is allocated.
    	MatrixUtils.checkMultiplicationCompatible(this, m);

        final int nRows = this.getRowCount();
        final int nCols = m.getColumnCount();
        final int nSum  = this.getColumnCount();
        // The result has this matrix's rows and m's columns, e.g. 2x3 times 3x4 gives 2x4, each
        // entry a sum of 3 products over the shared dimension.
        RealMatrix result = createMatrix(nRows, nCols);
        for (int row = 0; row < nRows; row++) {
            for (int col = 0; col < nCols; col++) {
                double sum = 0;
                for (int i = 0; i < nSum; i++) {
                    sum += getEntry(row, i) * m.getEntry(i, col);
                }
                result.setEntry(row, col, sum);
            }
        }

        return result;
    }

    /** {@inheritDoc} */
    public double[] getColumn(int column) {
        // Checked before allocation, so a bad index fails before any entry is read.
        MatrixUtils.checkColumnIndex(this, column);
        final int nRows = getRowCount();
        double[] out = new double[nRows];
        for (int row = 0; row < nRows; row++) {
            out[row] = getEntry(row, column);
        }

        return out;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object object) {

        if (object == this ) {
            return true;
        }
        if (object instanceof RealMatrix == false) {
            return false;
        }
        RealMatrix m = (RealMatrix) object;
        final int nRows  = getRowCount();
        final int nCols  = getColumnCount();
        // Any RealMatrix of the same size and entries matches, whatever its storage class.
        if (m.getColumnCount() != nCols || m.getRowCount() != nRows) {
            return false;
        }
        for (int row = 0; row < nRows; ++row) {
            for (int col = 0; col < nCols; ++col) {
                // Exact primitive comparison with no tolerance, so entries differing in the last
                // bit make the matrices unequal.
                if (getEntry(row, col) != m.getEntry(row, col)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
      int ret = 7;
      final int nRows = getRowCount();
      final int nCols = getColumnCount();
      ret = ret * 31 + nRows;
      ret = ret * 31 + nCols;
      for (int row = 0; row < nRows; ++row) {
          for (int col = 0; col < nCols; ++col) {
              // Each entry's hash is weighted by its position, so the same values in swapped cells
              // usually hash differently; int overflow simply wraps.
              ret = ret * 31 + (11 * (row+1) + 17 * (col+1)) *
                      new Double(getEntry(row, col)).hashCode();
          }
      }
      return ret;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        final String fullClassName = getClass().getName();
        final String shortClassName =
                fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
        // An Array2DRowRealMatrix, for example, prints as its simple class name followed by the
        // formatted entries.
        return shortClassName + format.format(this);
    }
}
