/*
 * Reads incoming messages from toClient and writes outgoing ones to toServer of a shared
 * ChannelQueues; disconnect discards only unread toClient messages.
 */
package app.transport.queue;

import cardgame.engine.channel.MessageChannel;

public class ClientQueueChannel implements MessageChannel {

    public final ChannelQueues queues;

    @Override
    public String receive() {
        return queues.receive(queues.toClient);
    }

    @Override
    public void disconnect() {
        queues.toClient.clear();
    }

    @Override
    public void send(String msg) {
        queues.toServer.add(msg);
    }

    public ClientQueueChannel(ChannelQueues queues) {
        this.queues = queues;
    }
}
