package app.game.net.protocol.model;

/**
 * A player at the table as messages name it: seat (the player's index in the game), playerId (the
 * index of the player's pile, as in card moves) and the player's profile.
 */
public class PlayerInfo {
    public int seat;
    public int playerId;
    public app.fenlelia.game.model.table.player.info.PlayerInfo info;

    public PlayerInfo(int seat, int playerId, app.fenlelia.game.model.table.player.info.PlayerInfo info) {
        this.seat = seat;
        this.playerId = playerId;
        this.info = info;
    }

    public int getSeat() {
        return seat;
    }

    /**
     * Same value as getSeat; both names read the seat field.
     */
    public int getPosition() {
        return seat;
    }

    public int getPlayerId() {
        return playerId;
    }

    /**
     * Same value as getPlayerId, the pile index, which need not equal the seat.
     */
    public int getId() {
        return playerId;
    }

    public app.fenlelia.game.model.table.player.info.PlayerInfo getInfo() {
        return info;
    }

    /**
     * Same profile object as getInfo.
     */
    public app.fenlelia.game.model.table.player.info.PlayerInfo getAppearance() {
        return info;
    }
}
