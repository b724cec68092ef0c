/*
 * Builds the gameSetup event. The constructor reduces a rule set to a plain player count and wraps
 * it in a Setup payload, together with the joining player, the trump card and the seated players;
 * GameEvent serializes the result.
 */
package cardgame.engine.event.message;

import app.fenlelia.game.Fenlelia;
import app.game.net.protocol.model.CardInfo;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.GameEvent;

import java.util.List;

/**
 * Sent to a player when it joins: itself, the trump card, the players already seated and the
 * player count.
 */
public class GameSetupMessage extends GameEvent<GameSetupMessage.Setup> {

    public GameSetupMessage(PlayerInfo bottomPlayer, CardInfo trumpCard, List<PlayerInfo> players, Fenlelia.Rules ruleSet) {
        // Only requiredPlayers() is read from the rule set, so the payload carries a number
        // instead of the rules object.
        super("gameSetup", new Setup(bottomPlayer, trumpCard, players, ruleSet.requiredPlayers()));
    }

    public static class Setup {
        public PlayerInfo bottomPlayer;
        public CardInfo trumpCard;
        public List<PlayerInfo> players;
        /**
         * Taken from the rule set's requiredPlayers(), not from the size of players.
         */
        public int playerCount;

        public Setup(PlayerInfo bottomPlayer, CardInfo trumpCard, List<PlayerInfo> players, int playerCount) {
            this.bottomPlayer = bottomPlayer;
            this.trumpCard = trumpCard;
            this.players = players;
            this.playerCount = playerCount;
        }

        public PlayerInfo getBottomPlayer() {
            return bottomPlayer;
        }

        public CardInfo getTrumpCard() {
            return trumpCard;
        }

        public List<PlayerInfo> getPlayers() {
            return players;
        }

        public int getPlayerCount() {
            return playerCount;
        }
    }
}
