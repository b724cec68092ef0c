package matrix.exception;

import matrix.exception.localization.ExceptionPattern;

/**
 * Exception to be thrown when a number is smaller than a minimum value.
 * 
 */
public class NumberTooSmallException extends NumberIllegalArgumentException {
	
    /**
     * Construct the exception.
     *
     * @param wrong Value that is smaller than the minimum.
     */
    public NumberTooSmallException(Number wrong) {
        // The bound is always zero and excluded. AbstractRealMatrix throws this for a dimension
        // below 1.
        super(ExceptionPattern.NUMBER_TOO_SMALL_BOUND_EXCLUDED, wrong, NumberIllegalArgumentException.ZERO);
    }

}
