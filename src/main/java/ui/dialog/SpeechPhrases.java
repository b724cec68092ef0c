package ui.dialog;

import mkisly.card.game.fenlelia.R;

/**
 * String ids of what a seat says in its speech bubble, by action; the human always says the first.
 */
public class SpeechPhrases {
    /**
     * Each array holds three ids. Index 0 is what the human says, so keep it first when adding or
     * reordering.
     */
    public static final int[] pickPhrases = {R.string.phrase_pick_1, R.string.phrase_pick_2, R.string.phrase_pick_3};
    public static final int[] retaliatePhrases = {R.string.phrase_retaliate_1, R.string.phrase_retaliate_2, R.string.phrase_retaliate_3};
    public static final int[] takePhrases = {R.string.phrase_take_1, R.string.phrase_take_2, R.string.phrase_take_3};
    public static final int[] throwPhrases = {R.string.phrase_throw_1, R.string.phrase_throw_2, R.string.phrase_throw_3};
}
