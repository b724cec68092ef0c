/*
 * Builds the playerJoin event, whose Data payload pairs the new player's info with the rule set's
 * required player count.
 */
package cardgame.engine.event.message;

import app.fenlelia.game.Fenlelia;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.GameEvent;

/**
 * Tells the players already seated that another one joined.
 */
public class PlayerJoinMessage extends GameEvent<PlayerJoinMessage.Data> {

    public PlayerJoinMessage(PlayerInfo playerInfo, Fenlelia.Rules ruleSet) {
        // As in GameSetupMessage, only requiredPlayers() is taken from the rule set, so the count
        // is the game's target and not the number seated so far.
        super("playerJoin", new Data(playerInfo, ruleSet.requiredPlayers()));
    }

    public static class Data {
        public PlayerInfo playerInfo;
        public int playerCount;

        public Data(PlayerInfo playerInfo, int playerCount) {
            this.playerInfo = playerInfo;
            this.playerCount = playerCount;
        }

        public PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        public int getPlayerCount() {
            return playerCount;
        }
    }
}
