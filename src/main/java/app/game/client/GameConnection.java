package app.game.client;

import app.registry.Updatable;
import cardgame.engine.channel.MessageChannel;

import java.util.LinkedList;
import java.util.Queue;

@Deprecated
public class GameConnection implements Updatable {
    public MessageChannel channel;
    /**
     * Volatile, because it is written on one thread and read on another.
     */
    public volatile boolean connected;
    public Queue<String> inbox = new LinkedList<>();
    public Thread receiver;

    @Override
    public void update() {
        connected = false;
        // wakes the receive loop from its blocking receive, so the receiver thread ends
        if (receiver != null) receiver.interrupt();
        receiver = null;
        // Under the same lock as nextMessage and the receive loop.
        synchronized (inbox) {
            inbox.clear();
        }
    }

    public String nextMessage() {
        synchronized (inbox) {
            return inbox.poll();
        }
    }
}
