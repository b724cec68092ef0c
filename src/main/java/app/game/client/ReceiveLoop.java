/*
 * Runs on the receiver thread and moves messages from the channel into the connection inbox until
 * connected turns false or the blocking receive is interrupted.
 */
package app.game.client;

import android.util.Log;

import java.util.concurrent.CancellationException;

public class ReceiveLoop implements Runnable{

    public final GameConnection connection;

    public ReceiveLoop(GameConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // GameClient.connect has set the channel and the connected flag.
        try {
            while (connection.connected) {
                String msg = connection.channel.receive();
                if (msg != null) {
                    // Takes the same inbox monitor as nextMessage and GameConnection.update,
                    // because the LinkedList inbox is shared across threads.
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
