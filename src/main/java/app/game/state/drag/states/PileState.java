/*
 * Holds the defence as pooled Pile objects in two lists; pending and resolved are the same lists
 * under other names.
 */
package app.game.state.drag.states;

import app.util.pool.ObjectPool;
import app.util.pool.Poolable;
import cardgame.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The human defends: attack piles still open, and those already beaten.
 */
public class PileState extends ActiveDragState {
    public final List<Pile> openPiles = new ArrayList<>();
    public final List<Pile> pending = openPiles;
    public final List<Pile> completedPiles = new ArrayList<>();
    public final List<Pile> resolved = completedPiles;

    @Override
    public void reset() {
        super.reset();
        // Each pile is emptied before it goes back to the pool, so a reused pile carries no cards
        // from an earlier round.
        for (Pile pile : openPiles) {
            pile.reset();
            ObjectPool.instance.recycle(pile);
        }
        for (Pile pile : completedPiles) {
            pile.reset();
            ObjectPool.instance.recycle(pile);
        }
        // Cleared only after both loops, since removing during iteration would throw.
        openPiles.clear();
        completedPiles.clear();
    }

    /**
     * An attack card and the card that beat it, each null until set.
     */
    public static class Pile implements Poolable {
        public Card attack;
        public Card defend;

        public void setAttack(Card attack) {
            this.attack = attack;
        }

        public void setDefend(Card defend) {
            this.defend = defend;
        }

        @Override
        public void reset() {
            attack = null;
            defend = null;
        }
    }
}
