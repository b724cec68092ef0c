/*
 * Handles drops in the pile state, where each pending attack card must be covered by a card from
 * the hand. While a card is pressed, the table's node 9 is shown as a highlight over a single-card
 * pile it overlaps, or hidden when there is none. On a long press the highlight is hidden and a
 * card with no hit goes back to the hand. A card that hits a pile is added to it and becomes the
 * defend card of the matching pending pair, which moves to resolved. When nothing is pending, the
 * pairs are sent as groups and the game switches to a pooled FinishedState.
 */
package game.drag.handlers;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.PileViewRegistry;
import app.fenlelia.table.TableScreen;
import app.game.presenter.GameActionSender;
import app.ui.input.TableInputController.TableListener;
import cardgame.model.Card;
import app.model.cards.CardGroup;
import app.game.state.GameState;
import app.game.state.drag.states.FinishedState;
import app.game.state.drag.states.PileState;
import app.hittest.HitTester;
import app.fenlelia.view.CardView;
import node.SpriteNode;
import app.registry.ComponentRegistry;
import app.util.pool.ObjectPool;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PileDropHandler implements TableListener {

    public final DragStateRouter owner;
    /**
     * Reused list of [attack, defend] pairs, cleared before each send.
     */
    public ArrayList<List<Card>> groups;

    @Override
    public void onCardPressed(CardView component) {
        CardView hit = findHitCard(component);
        if (hit != null) {
            TableScreen table = ComponentRegistry.getComponent(TableScreen.class);
            SpriteNode over = (SpriteNode) table.getNode(9);
            // The highlight is sized only while its width is still zero, at 1.25 times the first
            // hit card; later hits just move it.
            if (over.size.x == 0) {
                over.setSize(hit.size.x * 1.25f, hit.size.y * 1.25f);
                over.setAnchorPoint(.5f, .5f);
            }
            // The centre-anchored highlight sits at the card's position plus half its size: a card
            // at (100, 200) sized 80 by 120 puts it at (140, 260).
            float x = hit.position.x + hit.size.x / 2;
            float y = hit.position.y + hit.size.y / 2;
            over.setRotationZ(hit.rotationZ);
            over.setPosition(x, y);
            over.setSortingLayer(hit.sortingLayer);
            over.setOpacity(1);
        } else
            ComponentRegistry.getComponent(TableScreen.class).getNode(9).setOpacity(0);
    }

    @Override
    public void onCardTapped(CardView component) {

    }

    @Override
    public void onCardLongPressed(CardView el) {
        // The highlight is hidden on every drop, hit or not.
        ComponentRegistry.getComponent(TableScreen.class).getNode(9).setOpacity(0);
        CardView hit = findHitCard(el);
        if (hit == null) {
            owner.finishDrop(el);
            return;
        }
        PileState pileState = (PileState) ComponentRegistry.getComponent(GameState.class).state;
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        CardGroup pile = null;
        Card card = hit.card;
        // Find the pile that holds the covered card.
        breakLoop:
        for (int i = 0; i < boardModel.piles.size(); i++) {
            CardGroup candidate = boardModel.piles.get(i);
            for (Card other : candidate.readonlyCards) {
                if (card.equals(other)) {
                    pile = candidate;
                    break breakLoop;
                }
            }
        }
        pile.addCard(el.card);
        ComponentRegistry.getComponent(PileViewRegistry.class).views.get(pile).refresh();
        // Only the first pending pair whose attack equals the covered card is resolved.
        Iterator<PileState.Pile> iterator = pileState.pending.iterator();
        while (iterator.hasNext()) {
            PileState.Pile pair = iterator.next();
            if (pair.attack.equals(hit.card)) {
                iterator.remove();
                pair.defend = el.card;
                pileState.resolved.add(pair);
                break;
            }
        }
        // Finishing waits until every pending attack has a defend card; otherwise only the hand is
        // redrawn.
        if (pileState.pending.isEmpty()) {
            groups.clear();
            for (PileState.Pile p : pileState.resolved) {
                ArrayList<Card> group = new ArrayList<>(2);
                group.add(p.attack);
                group.add(p.defend);
                groups.add(group);
            }
            ComponentRegistry.getComponent(TableScreen.class).animateIntro();
            GameState gameState = ComponentRegistry.getComponent(GameState.class);
            FinishedState finishedState = ObjectPool.instance.obtain(FinishedState.class);
            gameState.setState(finishedState);
            // The groups are sent after the state has changed to FinishedState.
            ComponentRegistry.getComponent(GameActionSender.class).sendPiles(groups);
        } else {
            PileViewRegistry pileRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
            pileRegistry.getPileView(boardModel.hand).refresh();
        }
    }

    public final CardView findHitCard(CardView el) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        CardViewFactory cardFactory = ComponentRegistry.getComponent(CardViewFactory.class);
        for (CardGroup pile : boardModel.piles) {
            // Only piles with exactly one card count, so a pile whose attack is already covered by
            // a second card can't be hit again.
            if (!pile.readonlyCards.isEmpty() && pile.readonlyCards.size() <= 1) {
                CardView component = cardFactory.getCardView(pile.readonlyCards.iterator().next());
                if (HitTester.overlaps(el, component))
                    return component;
            }
        }
        return null;
    }

    public PileDropHandler(DragStateRouter _owner) {
        this.owner = _owner;
        // groups starts empty and is filled only when a round finishes.
        this.groups = new ArrayList<>();
    }
}
