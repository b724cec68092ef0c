package matrix.exception.localization;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Holds the message patterns and arguments of a {@link Localizable}
 * exception.
 */
public class ExceptionContext implements Serializable {
	
    /**
     * Parallel to arguments: the pattern at index i is filled from the array at index i.
     */
    public List<LocalizedPattern> patterns;
    
    public List<Object[]> arguments;

	/**
     * Class constructor.
     *
     * @param throwable the exception to wrap.
     */
    public ExceptionContext(Throwable throwable) {
        // The throwable is not kept.
        patterns  = new ArrayList<LocalizedPattern>();
        arguments = new ArrayList<Object[]>();
        // The created map is not kept
        new HashMap<String, Object>();
    }

    /**
     * Return a message for the default locale.
     * @return the localized message.
     */
    public String getLocalizedMessage() {
        return formatMessage(Locale.getDefault());
    }

    /**
     * Return a non-localized message.
     * @return the non-localized message.
     */
    public String getEnglishMessage() {
        // Locale.US fixes the text independent of the device language.
        return formatMessage(Locale.US);
    }

    /**
     * Return a localized message.
     * @param locale the locale for the message to be displayed.
     * @return the localized message.
     */
    public String formatMessage(Locale locale) {
        // Messages are joined with ": ". Two patterns give "first: second", and an empty context
        // gives "".
        StringBuilder sb = new StringBuilder();
        final int len = patterns.size();
        int count = 0;
        for (int i = 0; i < len; i++) {
            LocalizedPattern format = patterns.get(i);
            Object[] args = arguments.get(i);
            MessageFormat mf = new
                MessageFormat(((ExceptionPattern)format).getLocalizedPattern(locale), locale);
            sb.append(mf.format(args));
            count++;
            if (count < len) {
                // Append the seperator.
                sb.append(": ");
            }
        }
        return sb.toString();
    }

}
