/*
 * Shows one ad at a time from a list of AdItem entries as an icon, title and one-line description,
 * and opens the store page of the shown ad's package on a tap anywhere on the banner. setAds
 * filters the list and shows a random first ad. Two main-looper handlers then drive the rotation:
 * AdRefreshTask fades to another random ad every 60 seconds, and AdTextScrollTask slides the
 * description to the ad's next line every 10 seconds. Both tasks read ads, currentIndex and
 * lineIndex directly and reach the private methods through the static helpers. stopTimers, also
 * run on detach, removes the pending tasks, which otherwise keep rescheduling themselves.
 */
package ads.banner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import mkisly.card.game.fenlelia.R;

public class AdBannerView extends LinearLayout {

    /**
     * Replaced as a whole by setAds; the tasks read it on every tick, so an empty list makes them
     * skip their work but still reschedule.
     */
    public List<AdItem> ads = new ArrayList<AdItem>();
    /**
     * Position in ads of the ad on screen, shared with both tasks and excluded by getRandomAdIndex
     * when the next ad is chosen.
     */
    public int currentIndex = 0;

    public final Random random = new Random();

    public ImageView iconView;
    public TextView titleView;
    public TextView descriptionView;

    /**
     * Position of the description line on screen; setAd resets it to 0 and the scroll task
     * advances it.
     */
    public int lineIndex = 0;

    public Handler refreshHandler;
    public Handler scrollHandler;

    public Runnable refreshTask;
    public Runnable scrollTask;

    public AdBannerView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.own_banner_layout, this, true);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.TRANSPARENT);
        shape.setStroke(2, Color.parseColor("#99ffffff"));

        setBackground(shape);

        iconView = (ImageView) findViewById(R.id.ad_app_icon);
        titleView = (TextView) findViewById(R.id.ad_app_title);
        descriptionView = (TextView) findViewById(R.id.ad_app_description);
        descriptionView.setSingleLine(true);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);

        refreshHandler = new Handler(Looper.getMainLooper());
        scrollHandler = new Handler(Looper.getMainLooper());
        refreshTask = new AdRefreshTask(this);
        scrollTask = new AdTextScrollTask(this);
    }

    /**
     * Shows the ad at once, without animation. The touch listener is replaced so that a tap opens
     * this ad's page. The scroll timer restarts so the first line stays a full 10 seconds.
     */
    private void setAd(AdItem ad) {
        iconView.setImageDrawable(ad.icon);
        titleView.setText(ad.title);
        descriptionView.setText(ad.getLine(0));
        lineIndex = 0;

        setDownloadClick(ad.packageId);

        // restart the text scrolling
        scrollHandler.removeCallbacks(scrollTask);
        scrollHandler.postDelayed(scrollTask, 10000);
    }

    /**
     * Drops every item whose packageId equals the host app's package name, so the banner never
     * shows the app it runs in. On an empty result the views keep their old content and neither
     * timer restarts. Otherwise a random ad is shown and the refresh timer restarts at 60 seconds.
     * Removing the pending task first keeps repeated calls from running two refresh loops.
     */
    public void setAds(List<AdItem> list) {
    	String packageName = this.getContext().getPackageName();
    	
    	List<AdItem> filteredAds = new ArrayList<AdItem>();
    	for(AdItem item : list)
    		if(!item.packageId.equals(packageName)) 
    			filteredAds.add(item);
    	
        ads = filteredAds;

        if (!ads.isEmpty()) {
            currentIndex = getRandomAdIndex();
            setAd(ads.get(currentIndex));

            // restart the refresh timer
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler.postDelayed(refreshTask, 60000);
        }
    }

    // accessors used by the timer tasks
    public static int randomAdIndexOf(AdBannerView banner) {
        return banner.getRandomAdIndex();
    }

    public static void animateAdChange(AdBannerView banner, AdItem ad) {
        banner.setAdWithAnimation(ad);
    }

    public static void applyAd(AdBannerView banner, AdItem ad) {
        banner.setAd(ad);
    }

    /**
     * Draws until the index differs from currentIndex, so a refresh never repeats the shown ad:
     * with 3 ads and currentIndex 1 the result is 0 or 2. A single ad returns 0 at once, since the
     * loop would never end. setAds and AdRefreshTask call this only for a non-empty list.
     */
    private int getRandomAdIndex() {
        if (ads.size() == 1) return 0;

        int index;
        do {
            index = random.nextInt(ads.size());
        } while (index == currentIndex);
        
        return index;
    }

    /**
     * Fades the whole banner out over 500 ms and swaps the content in the end callback, while it
     * is invisible, then fades it back in over another 500 ms.
     */
    private void setAdWithAnimation(final AdItem ad) {
        ObjectAnimator disappear = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        disappear.setDuration(500);
        disappear.setInterpolator(new AccelerateDecelerateInterpolator());

        disappear.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }

            @Override
            public void onAnimationEnd(Animator animation) {
                applyAd(AdBannerView.this, ad);

                ObjectAnimator appear = ObjectAnimator.ofFloat(AdBannerView.this, "alpha", 0f, 1f);
                appear.setDuration(500);
                appear.setInterpolator(new AccelerateDecelerateInterpolator());
                appear.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) { }
        });
        disappear.start();
    }

    private void setDownloadClick(final String packageId) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Context context = getContext();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Intercepting every event keeps the icon and text views from handling touches, so a tap
     * anywhere reaches the listener set by setDownloadClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
    
    /**
     * Only pending posts are removed, and an animation already running still finishes. A later
     * setAds with a non-empty list starts both timers again.
     */
    public void stopTimers() {
        refreshHandler.removeCallbacks(refreshTask);
        scrollHandler.removeCallbacks(scrollTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        stopTimers();
    }
}
