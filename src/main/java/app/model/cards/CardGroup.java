/*
 * Holds an ordered list of cards for one seat or pile, identified by seatId. readonlyCards is an
 * unmodifiable view over the same list, so it reflects every change made through cards. Both add
 * methods ignore a card that contains already finds in the list.
 */
package app.model.cards;

import cardgame.model.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardGroup {
    public final List<Card> cards;
    public final List<Card> readonlyCards;
    public int seatId;

    public CardGroup(int seatId) {
        cards = new ArrayList<>();
        readonlyCards = Collections.unmodifiableList(cards);
        this.seatId = seatId;
    }

    public void addCard(Card card) {
        if (cards.contains(card)) return;

        cards.add(card);
    }

    /**
     * Returns the first card whose rank and suit strings are equal to the arguments, or null if
     * none matches.
     */
    public Card findCard(String rank, String suit) {
        for (int i = 0; i < cards.size(); i++) {
            Card currentCard = cards.get(i);

            if (currentCard.rank.equals(rank) && currentCard.suit.equals(suit)) {
                return currentCard;
            }
        }
        return null;
    }

    // Keeps non-trump cards before trump cards, each part in ascending order.
    public void insertSorted(Card card, String trumpSuit) {
        if (cards.contains(card)) return;

        // Inserts before the first card that should follow the new one. If no such card is found,
        // including when the list is empty, the card is appended. For example, with non-trump
        // orders 3 and 8 followed by a trump, a non-trump of order 6 stops at 8 and lands at index
        // 1.
        for (int i = 0; i < cards.size(); i++) {
            Card currentCard = cards.get(i);
            boolean insertBefore;

            if (currentCard.order == card.order && currentCard.suit == card.suit)
                insertBefore = false;
            else if (currentCard.suit.equals(trumpSuit) && !card.suit.equals(trumpSuit))
                insertBefore = true;
            else if (!currentCard.suit.equals(trumpSuit) && card.suit.equals(trumpSuit))
                insertBefore = false;
            else if (currentCard.suit.equals(trumpSuit) && card.suit.equals(trumpSuit))
                insertBefore = currentCard.order > card.order;
            else if (currentCard.order == card.order)
                insertBefore = false;
            else
                insertBefore = currentCard.order > card.order;

            if (insertBefore) {
                cards.add(i, card);
                return;
            }
        }

        cards.add(card);
    }
}
