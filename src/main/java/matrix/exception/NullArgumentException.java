package matrix.exception;

import matrix.exception.localization.ExceptionPattern;

    /**
     * Exception to be thrown when the argument is null.
     */
    public class NullArgumentException
        extends LocalizedIllegalArgumentException {
        
        /**
         * Default construtor.
         */
        public NullArgumentException() {
            // A fixed pattern with no arguments.
            super(ExceptionPattern.NULL_NOT_ALLOWED);
        }
        
    }
