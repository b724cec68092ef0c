/*
 * Polls the shared GameConnection on each frame, turns JSON text into typed game events, feeds
 * them to the message pipeline, and then advances the pipeline's current stage. Each message is
 * parsed twice: first as a MessageHeader to read its type, then as the class that type maps to in
 * messageTypes. At most one inbox message is taken per update call. The stage runs once per call
 * even when nothing arrived, so queued events drain one step at a time.
 */
package app.game.client;

import app.game.client.pipeline.MessagePipeline;
import app.game.client.pipeline.PipelineListener;
import app.game.protocol.MessageHeader;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.CardMovedMessage;
import cardgame.engine.event.message.GameOverMessage;
import cardgame.engine.event.message.GameSetupMessage;
import cardgame.engine.event.message.PlayerJoinMessage;
import cardgame.engine.event.message.PlayerTakesActionMessage;
import cardgame.engine.event.message.RequestCardForAttackMessage;
import cardgame.engine.event.message.RequestRetaliatePilesMessage;
import cardgame.engine.event.message.RequestThrowInsMessage;
import cardgame.engine.event.message.RetaliationInvalidMessage;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseGameClient implements ClientCallbacks {
    public Gson gson = new Gson();
    /**
     * Maps each header type string to the event class Gson builds; a type that is not registered
     * here makes get return null.
     */
    public Map<String, Class<? extends GameEvent>> messageTypes = new HashMap<>();
    public PipelineListener messageHandler = new MessagePipeline();

    public BaseGameClient() {
        messageTypes.put("cardMoved", CardMovedMessage.class);
        messageTypes.put("requestCardForAttack", RequestCardForAttackMessage.class);
        messageTypes.put("requestRetaliatePiles", RequestRetaliatePilesMessage.class);
        messageTypes.put("gameSetup", GameSetupMessage.class);
        messageTypes.put("playerTakesAction", PlayerTakesActionMessage.class);
        messageTypes.put("retaliationInvalid", RetaliationInvalidMessage.class);
        messageTypes.put("requestThrowIns", RequestThrowInsMessage.class);
        messageTypes.put("gameOver", GameOverMessage.class);
        messageTypes.put("playerJoin", PlayerJoinMessage.class);
    }

    public void update(float dt){
        if (ComponentRegistry.getComponent(GameConnection.class).connected) {
            String msg = ComponentRegistry.getComponent(GameConnection.class).nextMessage();
            if (msg != null) {
                if(messageHandler!=null){
                    // Read the header first to find the concrete message class.
                    MessageHeader header = gson.fromJson(msg,MessageHeader.class);
                    messageHandler.onMessage(gson.fromJson(msg,messageTypes.get(header.type())));
                }
            }
        }
        ((MessagePipeline)messageHandler).stage.process();
    }
}
