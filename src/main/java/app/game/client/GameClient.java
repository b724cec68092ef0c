package app.game.client;

import app.registry.ComponentRegistry;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ServerQueueChannel;
import app.util.parcel.ParcelHelper;
import cardgame.engine.event.GameEvent;
import core.runtime.game.session.GameSession;

public class GameClient extends BaseGameClient {

    public GameClient() {
        super();

    }

    /**
     * The channel and the connected flag are set before the receiver thread starts, so send and
     * disconnect find the channel and a second connect starts no second thread.
     */
    public void connect() {
        GameConnection connection = ComponentRegistry.getComponent(GameConnection.class);
        if (connection!=null && !connection.connected) {
            connection.channel = new ServerQueueChannel(ChannelQueues.instance);
            connection.connected = true;
            connection.receiver = new Thread(new ReceiveLoop(connection));
            connection.receiver.start();
        }
    }

    public void disconnect() {
        GameConnection connection = ComponentRegistry.getComponent(GameConnection.class);
        if (connection != null) {
            // The receive loop ends once GameConnection.update interrupts its blocking receive.
            connection.channel.disconnect();
            connection.connected = false;
        }
        // the game thread waiting for this player ends too
        if (GameSession.thread != null) GameSession.thread.interrupt();
    }


    /**
     * Does nothing when no GameConnection is registered, so the event is dropped without notice.
     */
    public void send(GameEvent event) {
        GameConnection connection = ComponentRegistry.getComponent(GameConnection.class);
        if (connection != null) {
            String json = event.toJson();
            ParcelHelper.logInfo("[SENT] "+json);
            connection.channel.send(json);
        }
    }
}
