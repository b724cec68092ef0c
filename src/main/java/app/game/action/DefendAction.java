/*
 * Carries out the defense chosen in the DefenseOptions step that super.findAction returns. Each
 * option pile with more than one card pairs a card already lying on a field pile with a card from
 * the player's hand. The hand card is moved from the player's pile onto that field pile through a
 * MoveCard.
 */
package app.game.action;

import app.game.hint.AbstractHinter;
import app.game.hint.Hinter;
import cardgame.model.Card;
import cardgame.model.Pile;

import java.util.ArrayList;
import java.util.List;

public class DefendAction extends TypedAction<DefenseOptions>{


    @Override
    public void execute() {
        DefenseOptions defenseOptions = super.findAction();
        List<Pile> cardPiles  = defenseOptions.pileCards;
        List<Pile> options = defenseOptions.options;

        Hinter player = game.players.get(defenseOptions.playerIndex);
        for(Pile option : options){
            // Options with zero or one card are skipped and move nothing.
            if(option.cards.size() > 1) {
                Pile match = null;
                // first field pile that holds one of the option's cards
                search:
                for( int cardPileIndex = 0;  cardPileIndex < cardPiles.size(); cardPileIndex++){
                    Pile cardPile = cardPiles.get(cardPileIndex);
                    for(Card card : option.cards){
                        if(cardPile.cards.contains(card)){
                            match = cardPile;
                            break search;
                        }
                    }
                }

                List<Card> cards = new ArrayList<>(option.cards);
                // Removing the field pile's card leaves the defending card first; e.g. option [A,
                // B] with A lying on the matched field pile leaves [B], so B is moved.
                cards.remove(match.cards.get(0));
                Card card = cards.get(0);

                // The source is the player's own pile, found by its AbstractHinter pileIndex; the
                // target is the matched field pile's current position in game.piles.
                Pile pile = game.piles.get(((AbstractHinter)player).pileIndex);
                MoveCard moveCard = new MoveCard();
                moveCard.card = card;
                moveCard.fromIndex = game.piles.indexOf(pile);
                moveCard.toIndex = game.piles.indexOf(match);
                game.runAction(moveCard);

            }
        }
    }

    @Override
    public Class<DefenseOptions> getActionType() {
        return DefenseOptions.class;
    }



}
