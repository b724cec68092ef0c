/*
 * Adds a LocalHinter for a computer-played seat to the game, then runs an AddPileAction that
 * appends an empty pile tagged PLAYER_PILE_TAG for that player.
 */
package app.game.action;

import app.game.hint.LocalHinter;
import cardgame.model.Pile;
import app.fenlelia.game.model.table.player.info.PlayerInfo;

import java.util.ArrayList;

public class CreateAiPlayerAction extends BaseAction {
	public LocalHinter hinter;

	public PlayerInfo player;

	public CreateAiPlayerAction() {
	}

	@Override
	public void execute() {
		// The seat is the current player count and the pile index is the current pile count; the
		// pile appended below lands at that index only because it is added after this line.
		hinter=new LocalHinter(game.players.size(),game,game.piles.size(),player);
		game.players.add(hinter);
		// each new player gets its own pile
		AddPileAction action=new AddPileAction();
		Pile pile=new Pile();
		pile.tags.add("PLAYER_PILE_TAG");
		action.pile=pile;
		action.cards=new ArrayList<>(36);
		game.runAction(action);
	}

}
