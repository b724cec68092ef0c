package app.game.state.drag.states;

import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The human throws in: cards allowed, how many may be played, and those played so far.
 */
public class EmptySlotState extends ActiveDragState {
    public final ArrayList<Card> cards = new ArrayList<>();
    /**
     * Same list as cards, not a copy; adding or clearing through either changes both.
     */
    public final ArrayList<Card> requiredCards = cards;
    public int slots;
    public final List<Card> playedCards = new ArrayList<>();

    @Override
    public void reset() {
        super.reset();
        cards.clear();
        slots = 0;
        playedCards.clear();
    }
}
