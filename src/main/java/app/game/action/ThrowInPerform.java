/*
 * Plays the cards picked in the ThrowInCheck that findAction returns. Each card gets its own new
 * pile tagged FIELD_PILE, which is added to the game before the card is moved onto it from the
 * player's pile.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.ArrayList;

public class ThrowInPerform extends TypedAction<ThrowInCheck>{
    @Override
    public void execute() {
        ThrowInCheck check = super.findAction();
        Hinter player = game.players.get(check.playerIndex);




        for(Card hintCard : check.cards){
            AddPileAction react = new AddPileAction();
            react.cards = new ArrayList<>(36);

            Pile pile = new Pile();
            // The FIELD_PILE tag is what DefenseOptions and ClearFieldPile look for.
            pile.tags.add("FIELD_PILE");
            react.pile = pile;
            game.runAction(react);

            int playerPileIndex = ((AbstractHinter)player).pileIndex;
            MoveCard moveCard = new MoveCard();
            moveCard.card = hintCard;
            moveCard.fromIndex = playerPileIndex;
            // The new pile's index is looked up only after AddPileAction has run, when the pile is
            // in game.piles.
            moveCard.toIndex = game.piles.indexOf(pile);
            game.runAction(moveCard);
        }
    }

    @Override
    public Class<ThrowInCheck> getActionType() {
        return ThrowInCheck.class;
    }
}
