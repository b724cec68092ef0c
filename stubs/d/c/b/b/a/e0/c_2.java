/* Stand-in for the Google Mobile Ads SDK (not available here): OnInitializationCompleteListener. */
package d.c.b.b.a.e0;

public interface c_2 {
	void a(b_2 status);
}
