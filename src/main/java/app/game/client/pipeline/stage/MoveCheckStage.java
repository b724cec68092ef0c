/*
 * Follows RouteStage after a first card move and keeps adding moves to the batch until a different
 * event type or a different zone appears.
 */
package app.game.client.pipeline.stage;

import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;

import java.util.ArrayList;

public class MoveCheckStage extends PipelineStage {
    // Collects consecutive card moves into the same zone; anything else flushes them.
    @Override
    public void process() {
        GameEvent peek = pipeline.incoming.peek();
        if(peek==null)return;
        if(peek.type().equals("cardMoved")){
            ArrayList<CardMovedMessage> pendingMoves = pipeline.pendingMoves;
            // RouteStage adds one move before switching here, so a last element exists. A move
            // into a different zone stays in incoming and is routed again after the flush.
            boolean sameZone = pendingMoves.get(pendingMoves.size()-1).getLocation().zone() == ((CardMovedMessage)peek).getLocation().zone();
            if(sameZone){
                pipeline.pendingMoves.add((CardMovedMessage) pipeline.incoming.poll());
            }else{
                switchTo(FlushStage.class);
            }
        }else{
            switchTo(FlushStage.class);
        }
    }
}
