/*
 * Mutable two-value holder compared by value: equals applies Objects.equals to both fields, so
 * null fields match each other.
 */
package app.util;

import java.util.Objects;

/**
 * Class for simple pair objects
 */

public class Pair<F,S> {

	public F first;
	public S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Pair<?, ?>)) return false;
		Pair<?, ?> other = (Pair<?, ?>) o;
		if (Objects.equals(other.first, first) && Objects.equals(other.second, second)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int firstHash = first == null ? 0 : first.hashCode();
		int secondHash = second == null ? 0 : second.hashCode();

		// XOR gives swapped pairs the same hash, e.g. (a, b) and (b, a) collide, and equal fields
		// give 0.
		return firstHash ^ secondHash;
	}
}
