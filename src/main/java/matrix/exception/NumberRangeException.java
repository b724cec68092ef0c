package matrix.exception;

import matrix.exception.localization.LocalizedPattern;

/**
 * Exception to be thrown when the a number is outside of an allowed range.
 * 
 */
public class NumberRangeException extends NumberIllegalArgumentException {
	
    /**
     * Construct the exception. 
     * 
     * @param general Pattern used for building the message.
     * @param wrong The number that is outside the allowed range.
     * @param lo The lower bound of the range.
     * @param hi The higher bound of the range.
     */
    public NumberRangeException(LocalizedPattern general, Number wrong, Number lo, Number hi) {
        // Pattern arguments arrive in the order wrong, lo, hi.
        super(general, wrong, lo, hi);
    }
    
}
