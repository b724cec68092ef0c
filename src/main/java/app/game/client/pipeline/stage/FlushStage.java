/*
 * Dispatches every buffered card move in arrival order, empties the buffer, and then hands over to
 * the animation stage.
 */
package app.game.client.pipeline.stage;

import cardgame.engine.event.message.CardMovedMessage;

public class FlushStage extends PipelineStage {
    @Override
    public void process() {
        for (CardMovedMessage m : pipeline.pendingMoves) {
            this.pipeline.dispatch(m);
        }
        pipeline.pendingMoves.clear();
        switchTo(AnimationStage.class);
    }
}
