package app.game.client;

import android.util.Log;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ServerQueueChannel;

import java.util.concurrent.CancellationException;

public class ReceiveLoop implements Runnable{

    public final GameConnection connection;

    public ReceiveLoop(GameConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // The channel is created on the receiver thread, so sending before this runs finds a null
        // channel.
        connection.channel = new ServerQueueChannel(ChannelQueues.instance);
        connection.connected = true;
        try {
            while (connection.connected) {
                String msg = connection.channel.receive();
                if (msg != null) {
                    // Locks on the same inbox as nextMessage, because LinkedList is not thread-safe.
                    synchronized (connection.inbox) {
                        Log.i("YanLogger", "[RECEIVED] "+msg);
                        connection.inbox.add(msg);
                    }
                }
            }
        } catch (CancellationException e) {
            // interrupted on disconnect: the receiver ends
        }
    }
}
