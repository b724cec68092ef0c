/*
 * Applies a game-setup message to the client: it creates the field card groups, records the trump
 * card and redraws the trump marker, then seats the bottom player and each opponent. handle does
 * all of the work, and for each opponent it calls one of the three place methods. The choice is
 * made by comparing the opponent's position with offsets from the bottom player's position. State
 * is written both to the instances passed to the constructor and to the ones fetched from
 * ComponentRegistry, so all of them must exist before the message arrives.
 */
package app.game.events;

import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.fenlelia.table.TableScreen;
import app.game.state.GameState;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.ui.render.layout.flow.BadgeLayout;
import app.util.text.StringUtils;
import cardgame.engine.event.GameEvent;
import app.game.net.protocol.model.CardInfo;
import app.game.net.protocol.model.PlayerInfo;
import cardgame.engine.event.message.GameSetupMessage;
import cardgame.model.Card;
import node.SpriteNode;

import java.util.List;

import static app.game.state.GameState.Seat.BOTTOM_PLAYER;
import static app.game.state.GameState.Seat.TOP_LEFT_PLAYER;
import static app.game.state.GameState.Seat.TOP_NEW_PLAYER;
import static app.game.state.GameState.Seat.TOP_RIGHT_PLAYER;

public class DealHandler extends BaseEventHandler {
    public final PileViewRegistry pileViews;
    public final GameState gameState;
    /**
     * Supplies the bottom seat, the trump pile and groupsBySeat for the bottom player, while the
     * field groups and the top seats go to the registry's BoardModel.
     */
    public final BoardModel board;

    public DealHandler(GameState gameState, PileViewRegistry pileViews, BoardModel board) {
        this.gameState = gameState;
        this.pileViews = pileViews;
        this.board = board;
    }

    @Override
    public void handle(GameEvent event) {
        GameSetupMessage gameSetupMessage = (GameSetupMessage) event;

        // Field group ids start right after the seat ids. With 4 players firstGroupId is 6, and
        // the loop below creates groups 6 through 11.
        int firstGroupId = 2 + gameSetupMessage.getPayload().getPlayerCount();

        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);

        boardModel.firstGroupId = firstGroupId;

        for (int i = firstGroupId; i < firstGroupId + 6; i++) {
            CardGroup pile = new CardGroup(i);
            boardModel.groups.add(pile);
            // Each field group is also registered under its own id, so lookups by that id find it.
            boardModel.groupsBySeat.put(i, pile);
        }

        PileViewRegistry pileViewRegistry = ComponentRegistry.getComponent(PileViewRegistry.class);
        pileViewRegistry.reset();

        CardInfo trumpCard = gameSetupMessage.getPayload().getTrumpCard();
        this.gameState.trumpCard = new Card(trumpCard.getRank(), trumpCard.getSuit());

        TableScreen tableScreen = ComponentRegistry.getComponent(TableScreen.class);
        String suit = trumpCard.getSuit();

        SpriteNode markerSprite = (SpriteNode) tableScreen.getNode(TableScreen.NODE_FLAG_TRUMP_MARKER);

        // The texture name is built from the lower-cased suit, so the atlas needs one
        // trump_marker_ entry for every suit the server can send.
        markerSprite.texture = tableScreen.atlasPack.getTexture(StringUtils.builderFor("trump_marker_").append(suit.toLowerCase()).append(".png").toString());

        markerSprite.updateBuffer();

        // Keeps the marker's current width and derives the height from the new texture's
        // proportions. A 64 by 32 texture gives a ratio of 2, so a width of 40 yields a height of
        // 20.
        float textureAspectRatio = markerSprite.texture.width / markerSprite.texture.height;
        float newWidth = markerSprite.size.x;
        float newHeight = newWidth / textureAspectRatio;

        markerSprite.setSize(newWidth, newHeight);

        this.gameState.playerCount = gameSetupMessage.getPayload().getPlayerCount();

        PlayerInfo bottomPlayer = gameSetupMessage.getPayload().getBottomPlayer();

        int bottomPlayerId = bottomPlayer.getId();
        // The bottom seat's group takes the player's id and is registered under that id, so
        // groupsBySeat lookups by that id reach it.
        this.board.bottomSeat.seatId = bottomPlayerId;
        this.board.groupsBySeat.put(bottomPlayerId, this.board.bottomSeat);
        // GameState stores the server position, not the id, and the opponent loop reads it back as
        // humanPlayerId, so this call must come first.
        this.gameState.setSeat(BOTTOM_PLAYER, bottomPlayer.getPosition());

        GameState gameState = ComponentRegistry.getComponent(GameState.class);
        gameState.seatInfos.put(BOTTOM_PLAYER, new GameState.SeatInfo(bottomPlayer.getInfo().getAvatar(), bottomPlayer.getInfo().getName()));

        List<PlayerInfo> dealtPlayers = gameSetupMessage.getPayload().getPlayers();
        int playerCount = gameSetupMessage.getPayload().getPlayerCount();

        // With an empty player list no opponent is placed, but the layout steps below still run.
        if (!dealtPlayers.isEmpty()) {
            for (int i = 0; i < dealtPlayers.size(); i++) {
                int humanPlayerId = this.gameState.getSeat(BOTTOM_PLAYER);
                PlayerInfo opponent = dealtPlayers.get(i);

                int firstOpponentId = 0;
                int secondOpponentId = 0;
                int thirdOpponentId = 0;

                // With four players the offsets +2, +3 and +1 from the bottom position select top
                // left, top right and the extra top seat. For example, with bottom position 2 the
                // offsets give 4, 5 and 3, which wrap to 0, 1 and 3, so positions 0, 1 and 3 map
                // to those three seats.
                if (playerCount == 4) {
                    firstOpponentId = humanPlayerId + 2;
                    secondOpponentId = humanPlayerId + 3;
                    thirdOpponentId = humanPlayerId + 1;

                    // For non-negative values the division test is true only once an offset
                    // reaches playerCount, so only values past the last position are wrapped.
                    if (secondOpponentId / playerCount > 0)
                        secondOpponentId %= playerCount;

                    if (firstOpponentId / playerCount > 0)
                        firstOpponentId %= playerCount;

                    if (thirdOpponentId / playerCount > 0)
                        thirdOpponentId %= playerCount;

                    // A position that matches none of the three offsets aborts the setup with
                    // IllegalStateException.
                    if (opponent.getPosition() == firstOpponentId)
                        placeTopLeftPlayer(opponent);
                    else if (opponent.getPosition() == secondOpponentId)
                        placeTopRightPlayer(opponent);
                    else if (opponent.getPosition() == thirdOpponentId)
                        placeTopNewPlayer(opponent);
                    else
                        throw new IllegalStateException("Couldn't identify player position");
                } else {
                    // Other player counts use the offsets +1, +2 and +3. With 3 players and bottom
                    // position 2, the offsets 3 and 4 wrap to 0 and 1, which map to top left and
                    // top right.
                    firstOpponentId = humanPlayerId + 1;
                    secondOpponentId = humanPlayerId + 2;
                    thirdOpponentId = humanPlayerId + 3;

                    if (secondOpponentId / playerCount > 0)
                        secondOpponentId %= playerCount;

                    if (firstOpponentId / playerCount > 0)
                        firstOpponentId %= playerCount;

                    if (thirdOpponentId / playerCount > 0)
                        thirdOpponentId %= playerCount;

                    if (opponent.getPosition() == firstOpponentId)
                        placeTopLeftPlayer(opponent);
                    else if (opponent.getPosition() == secondOpponentId)
                        placeTopRightPlayer(opponent);
                    else if (opponent.getPosition() == thirdOpponentId)
                        placeTopNewPlayer(opponent);
                    else
                        throw new IllegalStateException("Couldn't identify player position");
                }
            }
        }

        GameSetupMessage.Setup setup = gameSetupMessage.getPayload();

        BadgeLayout trumpPileView = (BadgeLayout) this.pileViews.getView(this.board.trumpPile);

        // Two players leave the top right and extra top seats unused, so both are reset and the
        // trump badge and marker are laid out again. Three players reset only the extra seat, four
        // players relayout all table nodes, and any other count changes no layout.
        if (setup.getPlayerCount() == 2) {

            ComponentRegistry.getComponent(TableScreen.class).resetPlayer(TOP_RIGHT_PLAYER);
            ComponentRegistry.getComponent(TableScreen.class).resetPlayer(TOP_NEW_PLAYER);

            trumpPileView.centerBadge();

            ComponentRegistry.getComponent(TableScreen.class).layoutTrumpMarker();
        } else if (setup.getPlayerCount() == 3) {
            ComponentRegistry.getComponent(TableScreen.class).resetPlayer(TOP_NEW_PLAYER);
        } else if (setup.getPlayerCount() == 4) {
            ComponentRegistry.getComponent(TableScreen.class).layoutTableNodes();
        }

        ComponentRegistry.getComponent(TableScreen.class).showSpeech(BOTTOM_PLAYER, setup.getBottomPlayer().getInfo().getAvatar());

        trumpPileView.refresh();
    }

    /**
     * The board assigns a group for the opponent's id, and the opponent's position, name and
     * avatar go to the extra top seat.
     */
    public final void placeTopNewPlayer(PlayerInfo anotherOpponent) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        int opponentId = anotherOpponent.getId();
        boardModel.assignSeat(opponentId);

        ComponentRegistry.getComponent(GameState.class).setSeat(TOP_NEW_PLAYER, anotherOpponent.getPosition());
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(TOP_NEW_PLAYER, anotherOpponent.getInfo().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(TOP_NEW_PLAYER, anotherOpponent.getInfo().getAvatar());
    }

    /**
     * Does the same as placeTopNewPlayer, but for the top right seat.
     */
    public final void placeTopRightPlayer(PlayerInfo anotherOpponent) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        int opponentId = anotherOpponent.getId();
        boardModel.assignSeat(opponentId);

        ComponentRegistry.getComponent(GameState.class).setSeat(TOP_RIGHT_PLAYER, anotherOpponent.getPosition());
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(TOP_RIGHT_PLAYER, anotherOpponent.getInfo().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(TOP_RIGHT_PLAYER, anotherOpponent.getInfo().getAvatar());
    }

    /**
     * Unlike the other two place methods, this one gives the top left seat the board's own
     * topLeftSeat group, which takes the opponent's id and is registered under it in groupsBySeat.
     */
    public final void placeTopLeftPlayer(PlayerInfo anotherOpponent) {
        BoardModel boardModel = ComponentRegistry.getComponent(BoardModel.class);
        int opponentId = anotherOpponent.getId();
        boardModel.topLeftSeat.seatId = opponentId;
        boardModel.groupsBySeat.put(opponentId, boardModel.topLeftSeat);

        ComponentRegistry.getComponent(GameState.class).setSeat(TOP_LEFT_PLAYER, anotherOpponent.getPosition());
        ComponentRegistry.getComponent(TableScreen.class).setNameLabel(TOP_LEFT_PLAYER, anotherOpponent.getInfo().getName());
        ComponentRegistry.getComponent(TableScreen.class).showSpeech(TOP_LEFT_PLAYER, anotherOpponent.getInfo().getAvatar());
    }
}
