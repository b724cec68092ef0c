package app.layout;

/**
 * Interface for layout containers.
 */
public interface Container {
	
}
