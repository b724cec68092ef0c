package app.ads2;

import android.view.View;

import java.util.WeakHashMap;

/** Счетчик вызовов */
public class ViewCounter {

    /** Количество показов для каждого представления; a view that is gone leaves the map */
    public final static WeakHashMap<View, Integer> viewCounts = new WeakHashMap<View, Integer>();

    /** Обработка показа баннера */
    public static boolean countViewAndCheck(View bannerView, int n) {
        // A null view returns false and is not counted.
        if (bannerView == null)
            return false;

        // The first sighting stores 1 and never triggers.
        if (!viewCounts.containsKey(bannerView)) {
            viewCounts.put(bannerView, new Integer(1));
            return false;
        } else {
            Integer i = viewCounts.get(bannerView);
            int j = i.intValue() + 1;
            viewCounts.put(bannerView, new Integer(j));
            // With n = 3, calls return false, false, true, and so on for every third call.
            return j % n == 0;
        }
    }
}
