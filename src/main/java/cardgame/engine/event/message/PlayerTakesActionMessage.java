/*
 * Builds the playerTakesAction event, which names a seat and one of six action kinds.
 */
package cardgame.engine.event.message;

import cardgame.engine.event.GameEvent;

/**
 * What the player at a seat does now.
 */
public class PlayerTakesActionMessage extends GameEvent<PlayerTakesActionMessage.Data> {

    public enum ActionType {
        ATTACK_START, RETALIATION_START, TAKE_CARDS, ATTACK_CONFIRM, THROW_IN_CARD, PASS
    }

    public PlayerTakesActionMessage(int seat, ActionType type) {
        // The enum travels by name: ActionType.PASS becomes the string PASS. Receivers must match
        // actionName against these names, so renaming a constant changes the text that is sent.
        super("playerTakesAction", new Data(seat, type.name()));
    }

    public static class Data {
        public int seat;
        public String actionName;

        public Data(int seat, String actionName) {
            this.seat = seat;
            this.actionName = actionName;
        }

        public int getSeat() {
            return seat;
        }

        public String getActionName() {
            return actionName;
        }
    }
}
