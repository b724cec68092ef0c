/*
 * Every 10 seconds moves the shown ad's description to its next line with a slide. This task moves
 * the text out to the left by the view's width in 300 ms. ScrollTextListener then sets the new
 * text and slides it back in from the right.
 */
package ads.banner;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.List;

public class AdTextScrollTask implements Runnable {
    public final AdBannerView banner;

    public AdTextScrollTask(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        List<AdItem> ads = banner.ads;

        // scrolling animation
        if (ads != null && !ads.isEmpty()) {
            AdItem ad = banner.ads.get(banner.currentIndex);

            // Single-line ads are left alone; otherwise the index wraps, so with 3 lines index 2
            // becomes 0.
            if (ad != null && ad.lines.size() > 1) {
                banner.lineIndex = (banner.lineIndex + 1) % ad.lines.size();

                TextView textView = banner.descriptionView;
                String newText = ad.getLine(banner.lineIndex);

                ObjectAnimator textViewAnimator = ObjectAnimator.ofFloat(textView,
                    "translationX", 0, -textView.getWidth());
                textViewAnimator.setDuration(300);
                textViewAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                textViewAnimator.start();
                // The new text is applied only when the slide-out ends, so the old line is moved
                // away before it changes.
                textViewAnimator.addListener(new ScrollTextListener(textView, newText));
            }
        }

        // schedule the next scroll
        banner.scrollHandler.postDelayed(this, 10000);
    }
}
