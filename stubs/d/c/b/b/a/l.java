/* Stand-in for the Google Mobile Ads SDK (not available here): LoadAdError; a is the error code. */
package d.c.b.b.a;

public class l {
	public int a;

	public l(int code) {
		a = code;
	}
}
