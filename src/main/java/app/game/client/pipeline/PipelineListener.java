/*
 * Marks the message listener that BaseGameClient hands decoded events to.
 */
package app.game.client.pipeline;

import app.game.client.ClientCallbacks;

public interface PipelineListener extends ClientCallbacks.MessageListener {

}
