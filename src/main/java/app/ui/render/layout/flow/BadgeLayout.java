/*
 * Shows a group's cards as one badge, made of the cards-back sprite with a card-count label, and
 * lifts out the dragged card when it belongs to the group. drawBadge stacks every card view and
 * the back sprite at one point, hidden, at 70% of card size and turned 95 degrees. It then shows
 * the back sprite and the count label above them. refresh only toggles the badge and label and
 * rewrites the count. Both paths can end in updateSelection, which raises the dragged card above
 * the trump marker node.
 */
package app.ui.render.layout.flow;

import app.ads2.AppState;
import app.game.state.GameState;
import app.fenlelia.table.TableScreen;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.LayoutConfig;
import app.layout.anchor.BaseAnchorPainter;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import aurelienribon.tweenengine.TweenManager;
import cardgame.model.Card;
import node.NodeListener;
import node.SpriteNode;
import node.TextNode;
import ui.dialog.GameSettings;

public class BadgeLayout extends BaseAnchorPainter {


    public final TableScreen tableScreen;
    public final GameState gameState;
    /**
     * Vertical position given to the dragged card in updateSelection; only y is replaced, and the
     * view keeps its own x.
     */
    public float offsetY;



    /**
     * Does nothing unless this group holds the dragged card. The view keeps its current x, takes
     * offsetY as y, becomes fully opaque and shown, and is turned by -165 degrees.
     */
    public void updateSelection() {
        if (!this.anchorType.cards.contains(gameState.draggedCard)) return;
        CardView cardView = style.create(gameState.draggedCard);

        cardView.setPosition(cardView.position.x, offsetY);
        cardView.setOpacity(1f);

        // One layer above the trump marker node, whatever layer that node uses, so the lifted card
        // draws over it.
        cardView.setSortingLayer(tableScreen.getNode(TableScreen.NODE_FLAG_TRUMP_MARKER).sortingLayer + 1);
        cardView.show();
        cardView.setRotationZ(-165f);


    }

    public BadgeLayout(GameState gameState, TableScreen tableScreen, CardViewFactory factoryStyle, TweenManager batchRenderer, CardGroup anchorType) {
        super(factoryStyle, batchRenderer, anchorType);

        this.tableScreen = tableScreen;
        this.gameState = gameState;
    }



    /**
     * Places the badge near the right edge: x leaves the card width plus 6% of the screen width
     * free, and y is 6% of the screen height. With a 1000x600 screen and 100-wide cards, x = 1000
     * - 100 - 60 = 840 and y = 36.
     */
    public void centerBadge(){
        LayoutConfig layoutConfig = ComponentRegistry.getComponent(LayoutConfig.class);
        float x = layoutConfig.screenWidth
                - style.cardWidth - (0.06f * layoutConfig.screenWidth);
        float y = layoutConfig.screenHeight * 0.06f;

        drawBadge(x,y);
    }

    /**
     * Every card view of the group is first stacked at (indexX, indexY) and made invisible, so
     * only the back sprite and label set below show the pile.
     */
    public final void drawBadge(float indexX, float indexY) {

        for (Card unit : anchorType.readonlyCards) {

            CardView cardView = style.create(unit);

            configureBadge(indexX, indexY, cardView);
        }

        // Base badge
        SpriteNode badge = (SpriteNode) tableScreen.getNode(TableScreen.NODE_FLAG_CARDS_BACK);

        // configureBadge leaves the sprite at layer 1 with opacity 0; the lines after it lift it
        // to layer 2, above the stacked cards, and make it visible.
        configureBadge(indexX, indexY, badge);
        badge.position.x = indexX;
        badge.position.y = indexY;
        badge.notifyChildren(NodeListener.Property.POSITION);
        badge.setSortingLayer(2);
        badge.setOpacity(1f);

        TextNode cardCount = (TextNode)tableScreen.getNode(31);
        cardCount.position.x = indexX;
        cardCount.position.y = indexY;
        cardCount.notifyChildren(NodeListener.Property.POSITION);
        cardCount.setRotationZ(5f);

        cardCount.setAnchorPoint(0.5f, 0.5f);
        // With the anchor in its middle, this puts the label on the badge's centre and replaces
        // the corner position set just above; a 70x100 badge at (840, 36) puts the label at (875,
        // 86).
        cardCount.setPosition(indexX + badge.size.x * 0.5f, indexY + badge.size.y * 0.5f);

        // Layer 3 keeps the label above the back sprite on layer 2.
        cardCount.setSortingLayer(3);

        // The label stays transparent when the settings turn the count display off.
        cardCount.setOpacity(((GameSettings)AppState.settings).isShowCardsCount() ? 1f : 0f);


        int count = this.anchorType.readonlyCards.size();
        // A group of zero or one card shows neither badge nor label; this overwrites the opacities
        // set above.
        if (count == 1 || count == 0) {
            tableScreen.getNode(TableScreen.NODE_FLAG_CARDS_BACK).setOpacity(0f);
            tableScreen.getNode(31).setOpacity(0f);
        }

        // updateSelection is reached here only when the factory returns a view for the dragged
        // card.
        if (style.create(gameState.draggedCard) != null) {
            updateSelection();
        }

    }

    @Override
    public void refresh() {

        int count = this.anchorType.readonlyCards.size();
       // With zero or one card, the badge and count are hidden; otherwise they show again as in
       // drawBadge and the count text is updated.
       if (count == 1 || count == 0){
           tableScreen.getNode(TableScreen.NODE_FLAG_CARDS_BACK).setOpacity(0f);
           tableScreen.getNode(31).setOpacity(0f);

       }  else if (count > 1){
           TextNode cardCount = (TextNode)tableScreen.getNode(31);
           cardCount.setText(count+"");
           tableScreen.getNode(TableScreen.NODE_FLAG_CARDS_BACK).setOpacity(1f);
           cardCount.setOpacity(((GameSettings)AppState.settings).isShowCardsCount() ? 1f : 0f);
       }

        // Runs on every refresh; it returns at once unless the dragged card is in this group.
        updateSelection();


    }

    /**
     * Shared by the card views and the back sprite. It puts the node at the given point, tells its
     * children the position changed, turns it 95 degrees, sizes it to 70% of a card, puts it on
     * layer 1 and hides it through opacity 0.
     */
    public final void configureBadge(float indexX, float indexY, SpriteNode cardView) {
        cardView.position.x = indexX;
        cardView.position.y = indexY;
        cardView.notifyChildren(NodeListener.Property.POSITION);
        cardView.setRotationZ(95f);


        cardView.setSize(style.cardWidth * 0.7f, style.cardHeight * 0.7f);
        cardView.setSortingLayer(1);
        cardView.setOpacity(0f);
    }


}
