/*
 * Builds a fresh table by running its steps in this order through game.runAction: a ResetGame,
 * then a stock pile filled with a full deck, then an empty discard pile. The stock is then
 * shuffled, and last a trump is set from it.
 */
package app.game.action;

import cardgame.model.CardUtils;
import cardgame.model.Pile;

import java.util.ArrayList;

/**
 * Resets the game and sets up the stock and discard piles.
 */
public class InitGame extends BaseAction{


    @Override
    public void execute() {
        // Reset runs first so the new piles are added to an empty pile list.
        this.game.runAction(new ResetGame());

        AddPileAction stockPile = new AddPileAction();
        Pile stock = new Pile();
        stock.tags.add("STOCK_PILE_TAG");
        stockPile.pile = stock;
        stockPile.cards = CardUtils.fullDeck();
        this.game.runAction(stockPile);
        
        AddPileAction discardPile = new AddPileAction();
        Pile discard = new Pile();
        discard.tags.add("DISCARD_PILE_TAG");
        discardPile.pile = discard;
        discardPile.cards = new ArrayList<>(36);
        this.game.runAction(discardPile);

        // The stock's position is looked up by its tag, not assumed. Both the shuffle and the
        // trump step act on that index, shuffle first.
        int stockIndex = this.game.piles.indexOf(this.game.findPile("STOCK_PILE_TAG"));

        ShuffleAction shuffle = new ShuffleAction();
        shuffle.pileIndex = stockIndex;
        this.game.runAction(shuffle);


        SetTrumpAction trumpAction = new SetTrumpAction();
        trumpAction.pileIndex = stockIndex;
        this.game.runAction(trumpAction);
    }
}
