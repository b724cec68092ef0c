/*
 * Carries cards in messages as two plain strings, rank and suit, with a converter from the model's
 * cards.
 */
package app.game.net.protocol.model;

import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A card as it travels in messages: rank and suit.
 */
public class CardInfo {
    public String rank;
    public String suit;

    public CardInfo(String rank, String suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public String getRank() {
        return rank;
    }

    public String getSuit() {
        return suit;
    }

    /**
     * Returns a new list with one entry per card in the same order; an empty input gives an empty
     * list.
     */
    public static List<CardInfo> of(List<Card> cards) {
        List<CardInfo> list = new ArrayList<>(cards.size());
        for (Card card : cards) {
            list.add(new CardInfo(card.rank, card.suit));
        }
        return list;
    }
}
