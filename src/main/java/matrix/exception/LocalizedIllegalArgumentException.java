package matrix.exception;

import app.util.parcel.ParcelHelper;
import matrix.exception.localization.ExceptionContext;
import matrix.exception.localization.Localizable;
import matrix.exception.localization.LocalizedPattern;

    /**
     * Base class for exceptions that add localized message.
     */
    public class LocalizedIllegalArgumentException
        extends IllegalArgumentException implements Localizable {
        /** Holds the message patterns and their arguments. */
        public final ExceptionContext context;

        /**
         * @param pattern Message pattern providing the specific context of the error.
         * @param args Values for replacing the placeholders in the pattern.
         */
        public LocalizedIllegalArgumentException(final LocalizedPattern pattern, final Object ... args) {
        	// The context must exist before anything is added. patterns and arguments grow
        	// together, so index i of each belongs to the same message.
        	this.context = new ExceptionContext(this);
            context.patterns.add(pattern);
            // All constructor arguments go through flatten as one array, including nested argument
            // arrays from subclasses.
            context.arguments.add(ParcelHelper.flatten(args));
        }
        
        /** {@inheritDoc} */
        public String getLocalizedMessage() {
            // Formatted in the default locale.
            return context.getLocalizedMessage();
        }
        
        /** {@inheritDoc} */
        public String getMessage() {
            // Overridden because the superclass was given no message text. This returns the
            // Locale.US form.
            return context.getEnglishMessage();
        }
        
    }
