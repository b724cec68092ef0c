package matrix.exception.localization;

import java.io.Serializable;

/**
 * Interface for patterns that supports localization.
 */
public interface LocalizedPattern
extends Serializable {}
