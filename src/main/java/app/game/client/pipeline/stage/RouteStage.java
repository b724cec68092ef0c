/*
 * Takes one event per call: a card move starts a batch and switches to MoveCheckStage, and any
 * other event goes straight to the listener.
 */
package app.game.client.pipeline.stage;

import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;

public class RouteStage extends PipelineStage{
    @Override
    public void process() {
        GameEvent e = pipeline.incoming.poll();
        if(e==null)return;
        if(e.type().equals("cardMoved")){
            pipeline.pendingMoves.add((CardMovedMessage)e);
            switchTo(MoveCheckStage.class);
        }else{
            if(pipeline.listener!=null)pipeline.listener.onMessage(e);
        }
    }
}
