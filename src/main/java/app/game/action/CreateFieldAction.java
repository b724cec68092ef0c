/*
 * Opens a new empty field pile and moves the card from the latest TakeCard action onto it, out of
 * the pile of the player at takeCard.index. The field pile is appended through AddPileAction
 * first, so its index exists before the MoveCard runs. A TakeCard must already be on the action
 * stack.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import cardgame.model.Pile;

import java.util.ArrayList;

public class CreateFieldAction extends TypedAction<TakeCard> {

    @Override
    public Class<TakeCard> getActionType() {
        return(TakeCard.class);
    }

    @Override
    public void execute() {
        TakeCard takeCard=findAction();
        AddPileAction addPileAction=new AddPileAction();
        addPileAction.cards=new ArrayList<>(36);
        Pile pile=new Pile();
        pile.tags.add("FIELD_PILE");
        addPileAction.pile=pile;
        game.runAction(addPileAction);
        // move the taken card from the player's pile onto the new field pile
        AbstractHinter hinter=(AbstractHinter)game.players.get(takeCard.index);
        MoveCard moveCommand=new MoveCard();
        moveCommand.card=takeCard.card;
        moveCommand.fromIndex=hinter.pileIndex;
        // Pile does not override equals, so indexOf finds this exact pile, which was just
        // appended.
        moveCommand.toIndex=game.piles.indexOf(pile);
        game.runAction(moveCommand);
    }

}
