/*
 * Completes the line swap begun by AdTextScrollTask. Once the old text has slid out, it sets the
 * new text and animates translationX from the view's width back to 0 over 300 ms, so the line
 * enters from the right.
 */
package ads.banner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public final class ScrollTextListener implements Animator.AnimatorListener {
    public final TextView textView;
    public final String text;
    
    public ScrollTextListener(TextView textView, String text) {
        this.textView = textView;
        this.text = text;
    }
    
    public void onAnimationStart(Animator animation) { }

    public void onAnimationRepeat(Animator animation) { }

    public void onAnimationEnd(Animator animation) {
        // The text changes while the view is still shifted by its full width.
        textView.setText(text);

        ObjectAnimator textViewAnimator = ObjectAnimator.ofFloat(textView,
            "translationX", textView.getWidth(), 0);
        textViewAnimator.setDuration(300);
        textViewAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        textViewAnimator.start();
    }

    public void onAnimationCancel(Animator animation) { }
}
