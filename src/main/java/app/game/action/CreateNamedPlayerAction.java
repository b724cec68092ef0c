/*
 * Adds a RemoteHinter built from the seat's connection and data, then runs an AddPileAction that
 * appends an empty pile tagged PLAYER_PILE_TAG for that player.
 */
package app.game.action;

import app.game.hint.RemoteHinter;
import cardgame.model.Pile;
import app.fenlelia.game.model.table.seat.PlayerSeat;

import java.util.ArrayList;

public class CreateNamedPlayerAction extends BaseAction {
	public RemoteHinter hinter;

	public PlayerSeat player;

	public CreateNamedPlayerAction() {
	}

	@Override
	public void execute() {
		// The seat is the player count and the pile index is the pile count; these match the new
		// pile only because the pile is appended after this line.
		hinter=new RemoteHinter(game.players.size(),game,game.piles.size(),player.connection,player.data);
		game.players.add(hinter);
		// each new player gets its own pile
		AddPileAction action=new AddPileAction();
		Pile pile=new Pile();
		pile.tags.add("PLAYER_PILE_TAG");
		action.pile=pile;
		action.cards=new ArrayList<>(36);
		game.runAction(action);

	}

	/**
	 * Returns the hinter made by execute, or null before execute has run.
	 */
	public RemoteHinter getHinter() {
		return hinter;
	}
}
