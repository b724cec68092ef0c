package app.fenlelia.game.model.table.seat;

import app.fenlelia.game.model.table.player.info.PlayerInfo;
import cardgame.engine.channel.MessageChannel;

/**
 * A seat of a new game: the channel to the player's client, or null for a computer player, and
 * the player's profile.
 */
public class PlayerSeat {
    /**
     * Null means a computer player, so anything using this field must check it first.
     */
    public MessageChannel connection;
    public PlayerInfo data;

    public PlayerSeat(MessageChannel connection, PlayerInfo data) {
        this.connection = connection;
        this.data = data;
    }
}
