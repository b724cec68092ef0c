/*
 * Mirrors ClientQueueChannel: it reads from toServer, writes to toClient, and on disconnect clears
 * unread toServer messages. receive blocks until a message exists.
 */
package app.transport.queue;

import cardgame.engine.channel.MessageChannel;

public class ServerQueueChannel implements MessageChannel {

    public final ChannelQueues queues;

    @Override
    public String receive() {
        return queues.receive(queues.toServer);
    }

    @Override
    public void disconnect() {
        queues.toServer.clear();
    }

    @Override
    public void send(String msg) {
        queues.toClient.add(msg);
    }

    public ServerQueueChannel(ChannelQueues queues) {
        this.queues = queues;
    }
}
