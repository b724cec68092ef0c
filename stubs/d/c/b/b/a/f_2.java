/* Stand-in for the Google Mobile Ads SDK (not available here): AdRequest, with its Builder a_2. */
package d.c.b.b.a;

public class f_2 {
	public static class a_2 {
	}

	public f_2(a_2 builder) {
	}
}
