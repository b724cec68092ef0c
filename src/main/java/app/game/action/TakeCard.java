package app.game.action;

import cardgame.model.Card;

/**
 * This action asks {@link #index}-th {@link app.game.hint.Hinter} to make a decision
 * and will store the {@link Card} he chose in this action instance.
 */
public class TakeCard extends BaseAction {

    public Card card;
    public int playerIndex;
    public int index;

    @Override
    public void execute() {
        card = game.players.get(index).findHint();
    }

    public int getIndex() {
        return index;
    }
}
