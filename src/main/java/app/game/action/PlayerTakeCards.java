/*
 * Does nothing when run; its player field names who takes, for PlayerTakesCardsNotifier.
 */
package app.game.action;

import app.game.hint.Hinter;

public class PlayerTakeCards extends BaseAction{
    public Hinter player;

    @Override
    public void execute() {
    }
}
