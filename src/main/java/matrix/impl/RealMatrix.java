package matrix.impl;

/**
 * A matrix of doubles; indices are 0-based.
 */
public interface RealMatrix {
    /**
     * The row and column counts bound the 0-based indices that MatrixUtils checks.
     */
    int getRowCount();

    int getColumnCount();

    double getEntry(int row, int column);

    void setEntry(int row, int column, double value);

    /** A copy of the entries. */
    double[][] getData();

    /** this times m. */
    RealMatrix multiply(RealMatrix m);

    double[] getColumn(int column);

    RealMatrix createMatrix(int rowDimension, int columnDimension);
}
