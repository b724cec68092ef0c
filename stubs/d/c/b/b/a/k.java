/* Stand-in for the Google Mobile Ads SDK (not available here): FullScreenContentCallback: a() clicked, b() dismissed, a(a_2) failed to show, c() impression, d() shown. */
package d.c.b.b.a;

public class k {
	public void a() {
	}

	public void b() {
	}

	public void a(a_2 error) {
	}

	public void c() {
	}

	public void d() {
	}
}
