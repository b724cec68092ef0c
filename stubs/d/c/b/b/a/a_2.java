/* Stand-in for the Google Mobile Ads SDK (not available here): AdError. */
package d.c.b.b.a;

public class a_2 {
}
