/*
 * Picks moves for a player from the local game state, pausing a random 1.5 to 2.5 seconds before
 * each answer, except when findHint sees an empty pile. findHint returns the smallest card of the
 * player's pile under CardComparator, which puts every trump above every non-trump. findHintCards
 * narrows the pile through filterCards to the requested ranks, withholding trumps and sometimes
 * high cards, then caps the result at maxCount. findHintPiles works only on copies: it answers
 * each given pile from the player's same-suit cards first, then answers the piles still open with
 * trumps.
 */
package app.game.hint;

import app.util.parcel.ParcelHelper;
import cardgame.engine.CardGame;
import cardgame.model.Card;
import cardgame.model.CardUtils;
import cardgame.model.Pile;
import app.fenlelia.game.model.table.player.info.PlayerInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CancellationException;

public class LocalHinter extends AbstractHinter {

    public LocalHinter(int seat, CardGame game, int pileIndex, PlayerInfo info){
        super(seat, game, pileIndex, info);
    }

    /**
     * Orders cards for Collections.min. Identical rank and suit give 0; any trump ranks above any
     * non-trump; two trumps, or two non-trumps of different rank, compare by their order field.
     * Two non-trumps of the same rank give 0 whatever their suits.
     */
    public class CardComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            Card card1 = (Card) o1;
            Card card2 = (Card) o2;
            String trumpSuit = game.trumpSuit;
            if (card1.rank == card2.rank && card1.suit == card2.suit)
                return 0;
            if (card1.isTrump(trumpSuit) && !card2.isTrump(trumpSuit)) {
                return 1;
            } else if (!card1.isTrump(trumpSuit) && card2.isTrump(trumpSuit)) {
                return -1;
            } else if (card1.isTrump(trumpSuit) && card2.isTrump(trumpSuit)) {
                // Among trumps a lower or equal order comes first; for example orders 3 and 5 give
                // -1, and 5 and 3 give 1.
                if (card1.order <= card2.order) {
                    return -1;
                } else {
                    return 1;
                }
            }
            if (card1.rank == card2.rank)
                return 0;
            if (card1.order <= card2.order) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    // Waits a random 1.5 to 2.5 seconds before answering.
    public final void pause() {
        try {
            Thread.sleep(ParcelHelper.randomInt(1500, 2500));
        } catch (InterruptedException e) {
            throw new CancellationException();
        }
    }

    @Override
    public Card findHint() {
        int playerCount = game.players.size();
        String trumpSuit = game.trumpSuit;
        Pile pile = game.piles.get(pileIndex);
        // An empty pile yields null at once, without the pause.
        if (pile.cards.isEmpty()){
            return null;
        }
        pause();

        List<Card> cards = pile.cards;
        Card card = cards.get(ParcelHelper.randomInt(0, cards.size() - 1));
        // This is the lowest-order non-trump if the pile holds any non-trump, otherwise the
        // lowest-order trump.
        return Collections.min(pile.cards, new CardComparator());

    }
    /**
     * Collects the cards of the player's pile whose rank is in cardRanks, in pile order. Each
     * match is added first and removed again if filterTrumps is set and it is a trump, or if
     * filterHighCards is set and its order is 7, 8 or 9.
     */
    public final List<Card> filterCards(Collection<String> cardRanks, boolean filterTrumps, boolean filterHighCards) {
        String trumpSuit = game.trumpSuit;
        List<Card> filteredCards = new ArrayList<>();
        Pile pile = game.piles.get(pileIndex);
        for (int i = 0; i < pile.cards.size(); i++) {
            Card card = pile.cards.get(i);
            if (cardRanks.contains(card.rank)) {
                filteredCards.add(card);
                if (filterTrumps && card.suit.equals(trumpSuit)) {
                    filteredCards.remove(card);
                }
                if (filterHighCards && (card.order == 9 || card.order == 8 || card.order == 7)) {
                    filteredCards.remove(card);
                }
            }
        }
        return filteredCards;

    }

    /**
     * Trumps are always held back; high cards are kept back too while the stock pile still has
     * cards.
     */
    @Override
    public List<Card> findHintCards(Collection<String> ranks, int maxCount) {
        pause();
        List<Card> cards = new ArrayList<>();
        // Once the pile found by STOCK_PILE_TAG is empty, the high-card filter is switched off.
        if (game.findPile("STOCK_PILE_TAG").cards.size() == 0)
            cards = filterCards(ranks, true, false);
        else
            cards = filterCards(ranks, true, true);
        // The result is a subList view of the filtered list; for example five matches with
        // maxCount 3 return the first three in pile order.
        if (cards.size() > maxCount) {
            return cards.subList(0, maxCount);
        }
        return cards;
    }

    /**
     * The new Pile holds the same Card objects in the same order. Adding or removing cards on the
     * copy does not change the cards added to it from p.
     */
    public final Pile copyPile(Pile p) {
        Pile copy = new Pile();
        for (int i = 0; i < p.cards.size(); i++) {
            Card card = p.cards.get(i);
            copy.cards.add(card);
        }
        return copy;
    }

    @Override
    public List<Pile> findHintPiles(List<Pile> piles) {

        pause();

        // Copies keep the caller's piles and the player's real pile unchanged. Each card placed is
        // removed from the copied player pile, so no card answers two piles.
        List<Pile> answer = new ArrayList<>();

        for (Pile pile: piles) {
            answer.add(copyPile(pile));
        }

        Pile player = copyPile(game.piles.get(pileIndex));

        // First pass: answer each pile with a card of the same suit.
        {
            for (Pile pile: answer) {
                // Each pile needs at least one card; its first card is the one to answer.
                Card card = pile.cards.get(0);
                List<Card> candidates = CardUtils.cardsInSuit(player, card.suit);
                for (Card candidate : candidates) {
                    // The first candidate, in the order cardsInSuit returns them, for which
                    // compareByRank is positive is taken.
                    if (CardUtils.compareByRank(card, candidate, game.trumpSuit) > 0) {
                        pile.cards.add(candidate);
                        player.cards.remove(candidate);
                        break;
                    }
                }
            }
        }

        // Second pass: answer the piles still left with a trump card.
        for (Pile pile: answer) {
            // Piles that gained a card in the first pass are skipped.
            if (pile.cards.size() > 1)
                continue;
            Card card = pile.cards.get(0);
            List<Card> candidates = CardUtils.cardsInSuit(player, game.trumpSuit);
            for (Card candidate : candidates) {
                if (CardUtils.compareByRank(card, candidate, game.trumpSuit) > 0) {
                    pile.cards.add(candidate);
                    player.cards.remove(candidate);
                    break;
                }
            }
        }
        // Piles no card could answer come back holding only their original cards.
        return answer;
    }

}
