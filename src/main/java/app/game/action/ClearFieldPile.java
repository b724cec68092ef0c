/*
 * Gathers every pile tagged FIELD_PILE into the pile at pileIndex, running one MoveCards through
 * the game per field pile, then deletes the field piles from game.piles. Moving happens in a first
 * pass and deletion in a second, so pile indices stay fixed while the moves run.
 */
package app.game.action;

import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Moves all cards from the field piles to the pile {@link #pileIndex} and removes the field piles
 */
public class ClearFieldPile extends BaseAction{

    public int pileIndex;

    @Override
    public void execute() {
        for(int i =0; i < game.piles.size(); i++){
            Pile pile = game.piles.get(i);
            if(!pile.tags.contains("FIELD_PILE")){
                continue;
            }

            List<Card> cards = pile.cards;
            int fromIndex = game.piles.indexOf(pile);
            MoveCards moveCards = new MoveCards();
            // A copy is passed because each MoveCard removes from pile.cards while the card list
            // is being walked.
            moveCards.cards = new ArrayList<>(cards);
            moveCards.toIndex = pileIndex;
            moveCards.fromIndex = fromIndex;
            this.game.runAction(moveCards);
        }

        //remove field piles

        Iterator<Pile> iter = this.game.piles.iterator();
        // Deleting shifts later piles down, so an index above a field pile points elsewhere
        // afterwards.
        while (iter.hasNext()){
            Pile pile = iter.next();
            if(pile.tags.contains("FIELD_PILE")){
                iter.remove();
            }
        }

    }
}
