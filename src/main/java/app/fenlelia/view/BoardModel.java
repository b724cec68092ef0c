package app.fenlelia.view;

import app.model.cards.CardGroup;
import app.registry.Updatable;
import cardgame.model.CardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card groups of the table, found by the server's pile index: 0 stock, 1 discard, then the
 * hands, then the field piles from firstGroupId on.
 */
public class BoardModel implements Updatable {
    public final CardGroup trumpPile = new CardGroup(0);
    public final CardGroup discardPile = new CardGroup(1);

    /**
     * The human's hand.
     */
    public final CardGroup hand = new CardGroup(2);
    /**
     * bottomSeat and topLeftPlayer are the same objects as hand and topLeftSeat, so a change to
     * one shows in the other.
     */
    public final CardGroup bottomSeat = hand;
    public final CardGroup topLeftSeat = new CardGroup(3);
    public final CardGroup topLeftPlayer = topLeftSeat;
    public final CardGroup topRightSeat = new CardGroup(4);
    public final CardGroup topNewPlayer = new CardGroup(5);

    /**
     * Groups by server pile index.
     */
    public final Map<Integer, CardGroup> groupsBySeat = new HashMap<>();
    /**
     * players, piles and cardGroups refer to the same collections, so there is no copy to keep in
     * sync.
     */
    public final Map<Integer, CardGroup> players = groupsBySeat;

    /**
     * The field piles, attack card first.
     */
    public final List<CardGroup> groups = new ArrayList<>();
    public final List<CardGroup> piles = groups;
    public final List<CardGroup> cardGroups = groups;

    public int firstGroupId;

    /**
     * The stock starts with the whole deck; the server's moves take the cards from it.
     */
    public BoardModel() {
        trumpPile.cards.addAll(CardUtils.fullDeck());
        // Only groups 0 and 1 are mapped here; getGroup returns null for any other id until that
        // id is assigned.
        groupsBySeat.put(trumpPile.seatId, trumpPile);
        groupsBySeat.put(discardPile.seatId, discardPile);
    }

    public CardGroup getGroup(int id) {
        return groupsBySeat.get(id);
    }

    public void assignTopRightPlayer(int id) {
        // The group's id changes to the new one and it is mapped under it; the key it had before
        // is not removed from the map.
        topRightSeat.seatId = id;
        groupsBySeat.put(id, topRightSeat);
    }

    public void assignSeat(int id) {
        assignTopRightPlayer(id);
    }

    /**
     * The field pile holding the card, or null.
     */
    public CardGroup findGroup(String suit, String rank) {
        // Only field piles are searched, not the hands, stock or discard.
        for (CardGroup group : groups) {
            // findCard takes the rank first and the suit second, the opposite of this method's
            // parameters.
            if (group.findCard(rank, suit) != null) return group;
        }
        return null;
    }

    @Override
    public void update() {
    }
}
