/*
 * Holds app-wide Android handles and the "Preferences" file, and reads and writes ad and dialog
 * state in it. The constructor must run first, since most instance methods read the prefs or
 * resources it sets, and it publishes the instance through the static settings field that other
 * classes read. Dates are compared as local-midnight millisecond stamps from DateStamp.
 */
package app.ads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.accessibility.AccessibilityManager;

import app.util.parcel.ParcelHelper;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

/** Состояние приложения */
public class AppState {

    /**
     * Holds the most recently constructed instance; each new AppState overwrites it.
     */
    public static AppState settings;

	public Context context = null;
	public SharedPreferences prefs = null;
	public Resources resources = null;
	public ConnectivityManager connectivityManager = null;
	
	public int launchCount = -1;
	public Map<String, Boolean> dialogFlags = null;

    public AppState(Context ctx) {

        // Сохраним сылку
        settings = this;
        context = ctx;

        // Получим системные сервисы
        AudioManager am = ((AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE));
        AccessibilityManager a11yManager = (AccessibilityManager) ctx.getSystemService(Context.ACCESSIBILITY_SERVICE);
        connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Файл локальных настроек
        prefs = ctx.getSharedPreferences("Preferences", Context.MODE_PRIVATE);

        // Ресурсы приложения
        resources = ctx.getResources();
    }

    public boolean isAdPaused() {
        // A missing key yields 0, a day long past, so there is no pause; otherwise the click
        // moment is cut to local midnight and compared with today's midnight, e.g. a click at
        // 09:30 keeps the result true until the clock passes midnight.
        long longdate = prefs.getLong("AdClickKey", 0);
        Date date = new Date(longdate);
        Date clickDay = new Date(date.getYear(), date.getMonth(), date.getDate());
        DateStamp clickDayStamp = new DateStamp(clickDay.getTime());
        DateStamp today = DateStamp.today();
        return clickDayStamp.getTime() == today.getTime();
    }
	
    public boolean isNoAds() {
		return false;
    }

	public boolean isAdFree() {

    	// Any one of the three stored flags is enough; if all three are absent, ads are shown.
    	if (prefs.getBoolean("AppUnlocked", false))
    		return true;

    	if (prefs.getBoolean("DEV", false))
    		return true;

    	if (prefs.getBoolean("SPEC", false))
    		return true;

    	return false;
    }
	
	/** Called before an interstitial may be shown; nothing is counted. */
	public void registerAdRequest() {
	}

	public void onAdShown() {

		// One value is local midnight, the other the exact time; each is written with its own
		// synchronous commit.
		long todayMillis = DateStamp.today().getTime();
        long nowMillis = DateStamp.now().getTime();
		
		// Сохранение сегодняшнего числа
        prefs.edit().putLong("IsFullAdShownTodayKey", todayMillis).commit();

        // Сохранение текущего момента
        prefs.edit().putLong("IsFullAdShownNowKey", nowMillis).commit();
	}
	
	/** Прочитать логическое поле */
	public boolean getFlag(String name, boolean defaultFlag) {
		// Loaded once and cached: after the first call the map is never null, so an empty stored
		// string or a failed deserialization leaves an empty map and later calls return their
		// default without reading prefs again.
		if (dialogFlags == null) {
			dialogFlags = new Hashtable<String, Boolean>();
			String serialized = prefs.getString("ShowDialogDataKey", "");
			if (serialized == null || serialized.equals("")) {
				return defaultFlag;
			} else {
				try {
					dialogFlags = (Hashtable<String, Boolean>) ParcelHelper.deserializeHex(serialized);
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
		
		if (dialogFlags.containsKey(name))
			return dialogFlags.get(name);
		
		return defaultFlag;
	}

	public static String getString(Context ctx, int id) {
		return ctx.getResources().getString(id);
	}
	
	public String getString(int resourceId) {
		return resources.getString(resourceId);
	}
    
}
