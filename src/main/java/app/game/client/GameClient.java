package app.game.client;

import app.registry.ComponentRegistry;
import app.util.parcel.ParcelHelper;
import cardgame.engine.event.GameEvent;

public class GameClient extends BaseGameClient {

    public GameClient() {
        super();

    }

    /**
     * The receiver thread sets connected itself, so calling connect twice before it starts can
     * start two threads.
     */
    public void connect() {
        GameConnection connection = ComponentRegistry.getComponent(GameConnection.class);
        if (connection!=null && !connection.connected) {
            connection.receiver = new Thread(new ReceiveLoop(connection));
            connection.receiver.start();
        }
    }

    public void disconnect() {
        GameConnection connection = ComponentRegistry.getComponent(GameConnection.class);
        if (connection != null) {
            // Clearing connected ends the receive loop only after its current blocking receive
            // returns.
            connection.channel.disconnect();
            connection.connected = false;
        }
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
