/* Stand-in for androidx ContextCompat.checkSelfPermission (androidx is not available here): asks the Context. */
package b.f.f;

import android.content.Context;
import android.os.Process;

public class a_2 {
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
