/*
 * Places a newly joined opponent in one of three table slots, using seat offsets from the local
 * player's seat. The offsets depend on table size: with four players, left is +2, right +3 and new
 * +1; with any other count, left is +1, right +2 and new +3. Each offset wraps by the player
 * count. The matching slot's update method then binds the player id in BoardModel, records the
 * seat in GameState and fills the name and avatar on TableScreen.
 */
package app.game.events;

import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.game.state.GameState;
import app.registry.ComponentRegistry;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.PlayerJoinMessage;

/**
 * Responds to {@link PlayerJoinMessage} when a new player joins the match.
 *
 * <p>Identifies the seat of the new player (top-left, top-right or top-new) based on the local
 * player's position at the table and updates {@link GameState} and {@link TableScreen} panels;
 * displays player name and avatar accordingly.
 */
public class PlayerUpdateHandler extends BaseEventHandler {
    
    @Override
    public void handle(GameEvent event) {
        PlayerJoinMessage playerJoinMessage = (PlayerJoinMessage) event;
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        // The local seat must be recorded before any join arrives, because every other slot is
        // computed from it.
        int currentPlayerPosition = gameState.getSeat(GameState.Seat.BOTTOM_PLAYER);
        
        // A player count of 0 would make the divisions below throw ArithmeticException.
        int playerCount = playerJoinMessage.getPayload().getPlayerCount();
        PlayerInfo newPlayerInfo = playerJoinMessage.getPayload().getPlayerInfo();
        
        // 4 players game
        if (playerCount == 4) {
            // Example with local seat 3 in a four-player game: left 5 wraps to 1, right 6 to 2 and
            // new 4 to 0.
            int topLeftIndex = currentPlayerPosition + 2;
            int topRightIndex = currentPlayerPosition + 3;
            int topNewIndex = currentPlayerPosition + 1;
            
            // Dividing by the count tests whether the index passed the end; since the offsets are
            // at most 3, one modulo brings it back in range for four players.
            if (topRightIndex / playerCount > 0) {
                topRightIndex %= playerCount;
            }
            if (topLeftIndex / playerCount > 0) {
                topLeftIndex %= playerCount;
            }
            if (topNewIndex / playerCount > 0) {
                topNewIndex %= playerCount;
            }
            
            if (newPlayerInfo.getSeat() == topLeftIndex) {
                updateTopLeftPlayer(newPlayerInfo);
            } else if (newPlayerInfo.getSeat() == topRightIndex) {
                updateTopRightPlayer(newPlayerInfo);
            } else if (newPlayerInfo.getSeat() == topNewIndex) {
                updateTopNewPlayer(newPlayerInfo);
            } else {
                // Reached when the joining seat equals the local seat or matches none of the three
                // computed indices.
                throw new IllegalStateException("Couldn't identify player position");
            }
        }
        // any other player count
        else {
            // Example with three players and local seat 2: left 3 wraps to 0, right 4 to 1, and
            // new 5 to 2, the local seat itself.
            int topLeftIndex = currentPlayerPosition + 1;
            int topRightIndex = currentPlayerPosition + 2;
            int topNewIndex = currentPlayerPosition + 3;
            
            if (topRightIndex / playerCount > 0) {
                topRightIndex %= playerCount;
            }
            if (topLeftIndex / playerCount > 0) {
                topLeftIndex %= playerCount;
            }
            if (topNewIndex / playerCount > 0) {
                topNewIndex %= playerCount;
            }
            
            // Computed indices can coincide with fewer than four players. With two players and
            // local seat 0, left and new are both 1, so top-left wins because it is tested first.
            if (newPlayerInfo.getSeat() == topLeftIndex) {
                updateTopLeftPlayer(newPlayerInfo);
            } else if (newPlayerInfo.getSeat() == topRightIndex) {
                updateTopRightPlayer(newPlayerInfo);
            } else if (newPlayerInfo.getSeat() == topNewIndex) {
                updateTopNewPlayer(newPlayerInfo);
            } else {
                throw new IllegalStateException("Couldn't identify player position");
            }
        }
    }
    
    /**
     * Binds the player id to the top-left view in BoardModel, records the seat in GameState, and
     * then sets the name label and avatar on the table.
     */
    public final void updateTopLeftPlayer(PlayerInfo playerInfo) {
        BoardModel model = ComponentRegistry.getComponent(BoardModel.class);
        int playerId = playerInfo.getPlayerId();
        model.topLeftPlayer.seatId = playerId;
        model.players.put(playerId, model.topLeftPlayer);
        
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        gameState.setSeat(GameState.Seat.TOP_LEFT_PLAYER, playerInfo.getSeat());
        
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(GameState.Seat.TOP_LEFT_PLAYER,
                                                                       playerInfo.getAppearance().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(GameState.Seat.TOP_LEFT_PLAYER,
                                                                        playerInfo.getAppearance().getAvatar());
    }
    
    /**
     * Follows the same steps as the top-left update, but the player id is bound through
     * BoardModel.assignTopRightPlayer instead of by writing the view's fields here.
     */
    public final void updateTopRightPlayer(PlayerInfo playerInfo) {
        BoardModel model = ComponentRegistry.getComponent(BoardModel.class);
        model.assignTopRightPlayer(playerInfo.getPlayerId());
        
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        gameState.setSeat(GameState.Seat.TOP_RIGHT_PLAYER, playerInfo.getSeat());
        
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(GameState.Seat.TOP_RIGHT_PLAYER,
                                                                       playerInfo.getAppearance().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(GameState.Seat.TOP_RIGHT_PLAYER,
                                                                        playerInfo.getAppearance().getAvatar());
    }
    
    /**
     * Mirrors the top-left update for the top-new view: it sets seatId to the player id and
     * registers the view in players under that id.
     */
    public final void updateTopNewPlayer(PlayerInfo playerInfo) {
        BoardModel model = ComponentRegistry.getComponent(BoardModel.class);
        int playerId = playerInfo.getPlayerId();
        model.topNewPlayer.seatId = playerId;
        model.players.put(playerId, model.topNewPlayer);
        
        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        gameState.setSeat(GameState.Seat.TOP_NEW_PLAYER, playerInfo.getSeat());
        
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(GameState.Seat.TOP_NEW_PLAYER,
                                                                       playerInfo.getAppearance().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(GameState.Seat.TOP_NEW_PLAYER,
                                                                        playerInfo.getAppearance().getAvatar());
    }
}
