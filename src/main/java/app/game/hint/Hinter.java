/*
 * Three queries a hinter answers: one card, a capped list of cards whose ranks are in a
 * collection, and a list of piles built from given piles.
 */
package app.game.hint;

import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.Collection;
import java.util.List;

public interface Hinter {
    Card findHint();
    List<Card> findHintCards(Collection<String> cardRanks, int maxCount);
    List<Pile> findHintPiles(List<Pile> piles);
}
