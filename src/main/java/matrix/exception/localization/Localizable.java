package matrix.exception.localization;

/**
 * Interface for localized error messages.
 */
public interface Localizable {}
