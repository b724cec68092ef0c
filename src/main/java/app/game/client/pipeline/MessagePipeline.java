/*
 * Buffers decoded events and holds the current stage of a small state machine that consumes them.
 * onMessage only enqueues. The active stage pulls from incoming when BaseGameClient.update calls
 * its process, and hands events to the listener either directly or through dispatch. Stages
 * replace themselves in the stage field through switchTo and share incoming and pendingMoves.
 */
package app.game.client.pipeline;

import app.game.client.ClientCallbacks;
import app.game.client.pipeline.stage.PipelineStage;
import app.game.client.pipeline.stage.RouteStage;
import app.util.pool.ObjectPool;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class MessagePipeline implements PipelineListener{
    public Queue<GameEvent> incoming;
    public ArrayList<CardMovedMessage> pendingMoves;
    public PipelineStage stage;
    public ClientCallbacks.MessageListener listener;

    public MessagePipeline(){
        incoming = new LinkedList<>();
        pendingMoves = new ArrayList<>(20);

        stage = ObjectPool.instance.obtain(RouteStage.class);
        this.stage.pipeline = null;
        this.stage.pipeline = this;
        this.stage.enter();
    }

    @Override
    public void onMessage(GameEvent event) {
        incoming.add(event);
    }

    public void dispatch(GameEvent message){
        if(listener!=null)
            listener.onMessage(message);
    }
}
