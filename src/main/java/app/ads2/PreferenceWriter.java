/*
 * Writes one long into the same "Preferences" file that AppState.prefs reads, committing
 * synchronously.
 */
package app.ads2;

import android.content.Context;

/** Функции сохранения настроечного файла */
public class PreferenceWriter {

    public static void saveLong(Context ctx, String name, long t) {
        ctx.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
                .edit()
                .putLong(name, t)
                .commit();
    }
	
}
