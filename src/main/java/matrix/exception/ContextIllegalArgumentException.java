package matrix.exception;

import matrix.exception.localization.LocalizedPattern;

    /**
     * Exception to signal that the argument does not match context.
     */
    public class ContextIllegalArgumentException
        extends LocalizedIllegalArgumentException {
        
        /**
         * Construct the exception.
         *
         * @param pattern General pattern used for the message.
         */
        public ContextIllegalArgumentException(LocalizedPattern pattern) {
            // No arguments are supplied, so any placeholder in the pattern is printed literally,
            // e.g. {0}.
            super(pattern);
        }

    }
