package app.game.state;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.game.state.drag.states.DragState;
import app.game.state.drag.states.ThrowState;
import app.registry.ComponentRegistry;
import app.registry.Updatable;
import app.util.pool.ObjectPool;
import cardgame.model.Card;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The table as the human sees it: which server seat sits where, the trump, and what the hand may do now.
 */
public class GameState implements Updatable {

    /**
     * Where a seat is drawn: the human at the bottom, the others along the top.
     */
    public enum Seat {BOTTOM_PLAYER, TOP_LEFT_PLAYER, TOP_RIGHT_PLAYER, TOP_NEW_PLAYER}

    public static class SeatInfo {
        public final String avatar;
        public final String name;

        public SeatInfo(String avatar, String name) {
            this.avatar = avatar;
            this.name = name;
        }
    }

    /**
     * setSeat keeps this map and seats in step; writing either one directly breaks the two-way
     * lookup.
     */
    public final Map<Seat, Integer> seatIds = new EnumMap<>(Seat.class);
    /**
     * Server seat back to where it is drawn.
     */
    public final Map<Integer, Seat> seats = new HashMap<>();
    public final Map<Seat, SeatInfo> seatInfos = new EnumMap<>(Seat.class);

    /**
     * Until the server asks the human for a move, nothing may be dragged.
     */
    public DragState state = new ThrowState();
    public boolean gameOver;
    public Card trumpCard;
    public int playerCount;
    public Card draggedCard;

    public static GameState getInstance() {
        return ComponentRegistry.getComponent(GameState.class);
    }

    /**
     * Unboxes the stored Integer, so a slot that was never set throws NullPointerException.
     */
    public int getSeat(Seat slot) {
        return seatIds.get(slot);
    }

    public void setSeat(Seat slot, int seat) {
        seatIds.put(slot, seat);
        seats.put(seat, slot);
    }

    /**
     * Throws NullPointerException until trumpCard is set.
     */
    public String getTrumpSuit() {
        return trumpCard.suit;
    }

    /**
     * The old state goes back to the pool, emptied, so a pooled state never brings cards of an earlier round.
     * The hand is laid out again for the new state: a hand tucked away by a drag comes back at every turn
     * and after every drop that ends one.
     */
    public void setState(DragState newState) {
        // state may be null if a caller cleared the public field; then nothing is recycled.
        if (state != null) {
            state.reset();
            ObjectPool.instance.recycle(state);
        }
        state = newState;
        BoardModel board = ComponentRegistry.getComponent(BoardModel.class);
        ComponentRegistry.getComponent(PileViewRegistry.class).getView(board.hand).refresh();
    }

    /**
     * Nothing to do per frame.
     */
    @Override
    public void update() {
    }
}
