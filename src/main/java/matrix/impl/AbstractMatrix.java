package matrix.impl;

/**
 * Base of the matrix classes.
 */
public abstract class AbstractMatrix {
}
