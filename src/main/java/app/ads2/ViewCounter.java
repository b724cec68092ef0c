package app.ads2;

import android.view.View;

import java.util.HashMap;

/** Счетчик вызовов */
public class ViewCounter {

    /** Количество показов для каждого представления */
    public final static HashMap<View, Integer> viewCounts = new HashMap<View, Integer>();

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
            // With n = 3, calls return false, false, true, and true on every later call, because
            // the count is never reset. Views stay in this static map as keys.
            boolean isEveryThirdView = (j >= n);
            return isEveryThirdView;
        }
    }
}
