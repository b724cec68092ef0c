/*
 * For the player at playerIndex, stores the field piles that hold a single card in pileCards. It
 * then stores in options the piles that player's findHintPiles returns for that list, and
 * DefendAction reads both afterwards.
 */
package app.game.action;

import app.game.hint.Hinter;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefenseOptions extends BaseAction{
    public int playerIndex;
    public List<Pile> options;
    public List<Pile> pileCards;

    @Override
    public void execute() {
        Hinter hinter = game.players.get(playerIndex);
        // Only field piles with exactly one card count; 6 is just the starting capacity.
        List<Pile> list = new ArrayList<>(6);
        for(int i=0; i < game.piles.size(); i++){
            Pile pile = game.piles.get(i);
            if(pile.tags.contains("FIELD_PILE")){
                if(pile.cards.size() == 1){
                    list.add(pile);
                }
            }
        }

        pileCards = list;
        // The player gets a read-only view, so it cannot change pileCards through this call.
        options = hinter.findHintPiles(Collections.unmodifiableList(pileCards));
    }
}
