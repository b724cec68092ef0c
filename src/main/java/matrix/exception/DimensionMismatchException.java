package matrix.exception;

import matrix.exception.localization.LocalizedPattern;

/**
 * The is the exception that is thrown when two objects related to linear
 * spaces (i.e. vectors or matrices) do not have the same dimension as expected.
 * 
 */
public class DimensionMismatchException extends NumberIllegalArgumentException {
	
    /**
     * Construct an exception from the mismatched dimensions.
     *
     * @param general Pattern used for building the message.
     * @param wrong Wrong dimension.
     * @param expected Expected dimenion.
     */
    public DimensionMismatchException(LocalizedPattern general,
    		int wrong,
    		int expected) {
        // wrong becomes the wrong number and expected follows as the sole extra argument, so the
        // pattern receives them in the order wrong, expected.
        super(general, Integer.valueOf(wrong), Integer.valueOf(expected));
    }

}
