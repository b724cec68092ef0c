/* Stand-in for the Google Mobile Ads SDK (not available here): InitializationStatus. */
package d.c.b.b.a.e0;

public interface b_2 {
}
