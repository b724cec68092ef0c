package app.transport.queue;

import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.LinkedBlockingQueue;

public class ChannelQueues {
    /**
     * Both channel types share this instance, so the client's outgoing queue is the server's
     * incoming one and the reverse.
     */
    public static ChannelQueues instance = new ChannelQueues();
    public Queue<String> toServer = new LinkedBlockingQueue<>();
    public Queue<String> toClient = new LinkedBlockingQueue<>();

    public static final ChannelQueues getInstance() {
        return instance;
    }

    // Blocks, checking every 300 ms, until the queue has a message.
    public final String receive(Queue<String> queue){
        // An interrupt ends the wait with CancellationException: the game was left.
        while(queue.isEmpty()){
            try{
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new CancellationException();
            }
        }
        return queue.poll();
    }
}
