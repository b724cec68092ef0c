/*
 * Contract for ObjectPool entries; preallocate calls reset before each recycle.
 */
package app.util.pool;

public interface Poolable {
	void reset();
}
