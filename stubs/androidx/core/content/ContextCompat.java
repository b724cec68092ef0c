/* Stand-in for androidx ContextCompat.checkSelfPermission (androidx is not available here): asks the Context. */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
	public static int checkSelfPermission(Context context, String permission) {
		// No null check, unlike androidx, which throws for a null permission.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
