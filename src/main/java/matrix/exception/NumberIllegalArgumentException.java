package matrix.exception;

import matrix.exception.localization.LocalizedPattern;

    /**
     * A specialized {@link LocalizedIllegalArgumentException} for
     * {@link Number} arguments.
     */
    public class NumberIllegalArgumentException
        extends LocalizedIllegalArgumentException {
        
    	/**
    	 * The shared boxed zero that subclasses use as a lower bound.
    	 */
    	public static final Integer ZERO = 0;
    	
        /**
         * @param pattern Message pattern providing the specific context of the error.
         * @param wrong The wrong number.
         * @param arguments Values for replacing the placeholders in the pattern.
         */
        public NumberIllegalArgumentException(LocalizedPattern pattern,
                                                     Number wrong,
                                                     Object ... arguments) {
            // wrong is placed ahead of the extra arguments, so it takes the first position in the
            // array that reaches flatten.
            super(pattern, wrong, arguments);
        }
        
    }
