package app.game.net.protocol.model;

/**
 * A rejected beat: the defending card, which goes back to the hand, and the card it was laid on.
 */
public class CardPair {
    public CardInfo card;
    public CardInfo target;

    /**
     * Neither argument is checked, so card or target may be null.
     */
    public CardPair(CardInfo card, CardInfo target) {
        this.card = card;
        this.target = target;
    }

    public CardInfo getCard() {
        return card;
    }
}
