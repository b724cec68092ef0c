/*
 * Runs every 60 seconds on the banner's refresh handler, choosing a different random ad and fading
 * to it.
 */
package ads.banner;

import java.util.List;

public class AdRefreshTask implements Runnable {
    public final AdBannerView banner;
    
    public AdRefreshTask(AdBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        List<AdItem> ads = banner.ads;

        // crossing animation
        if (ads != null && !ads.isEmpty()) {
            // currentIndex changes now, while the views change only after the 500 ms fade-out.
            banner.currentIndex = AdBannerView.randomAdIndexOf(banner);
            AdBannerView.animateAdChange(banner, banner.ads.get(banner.currentIndex));
        }

        // schedule the next refresh
        banner.refreshHandler.postDelayed(this, 60000);
    }
}
