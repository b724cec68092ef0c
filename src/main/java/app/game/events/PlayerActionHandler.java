/*
 * Turns a player-action message into two effects: a new drag-input state in GameState, and a
 * visual cue on the TableScreen. The acting seat is first compared with the local bottom seat to
 * choose a pooled state object. The action name then selects a panel colour, a pulse or a phrase
 * from SpeechPhrases. The local player gets the first phrase of each list, and other seats may get
 * a random one.
 */
package app.game.events;

import app.ads2.AppState;
import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.PileViewRegistry;
import app.game.state.GameState;
import app.game.state.drag.states.PileState;
import app.game.state.drag.states.SingleCardState;
import app.game.state.drag.states.ThrowState;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.util.parcel.ParcelHelper;
import app.util.pool.ObjectPool;
import cardgame.engine.event.GameEvent;
import cardgame.engine.event.message.PlayerTakesActionMessage;
import ui.dialog.GameSettings;
import ui.dialog.SpeechPhrases;

/**
 * Responds to {@link PlayerTakesActionMessage} when a player performs an action.
 *
 * <p>Updates {@link GameState} to reflect the action being taken (attack, retaliation, throw-in)
 * and shows a speech bubble next to the player's panel when chat is enabled.
 */
public class PlayerActionHandler extends BaseEventHandler {
    /**
     * Its current drag state is replaced here according to who acted.
     */
    public final GameState gameState;
    public final BoardModel playerData;
    
    /**
     * @param playerData the {@link BoardModel}
     * @param gameState  GameState
     */
    public PlayerActionHandler(BoardModel playerData, PileViewRegistry pileViews, GameState gameState) {
        this.gameState = gameState;
        this.playerData = playerData;
    }
    
    @Override
    public void handle(GameEvent event) {
        PlayerTakesActionMessage message = (PlayerTakesActionMessage) event;
        
        // The local seat is read from GameState, so BOTTOM_PLAYER's seat must already be recorded
        // there.
        if (message.getPayload().getSeat() == gameState.getSeat(GameState.Seat.BOTTOM_PLAYER)) {
            // valueOf needs an exact, case-sensitive match with a constant name; any other action
            // name throws IllegalArgumentException.
            PlayerTakesActionMessage.ActionType actionType = PlayerTakesActionMessage.ActionType.valueOf(message.getPayload().getActionName());
            
            // For the local player, only ATTACK_START and RETALIATION_START switch the input
            // state; the player's other actions leave the current state in place.
            if (actionType == PlayerTakesActionMessage.ActionType.ATTACK_START) {
                gameState.setState(ObjectPool.instance.obtain(SingleCardState.class));
            } else if (actionType == PlayerTakesActionMessage.ActionType.RETALIATION_START) {
                gameState.setState(ObjectPool.instance.obtain(PileState.class));
            }
        } else {
            // Any action from another seat moves the local player into the throw-in state,
            // whatever the action type is.
            gameState.setState(ObjectPool.instance.obtain(ThrowState.class));
        }
        
        String phrase = null;
        PlayerTakesActionMessage.ActionType actionType =
                PlayerTakesActionMessage.ActionType.valueOf(message.getPayload().getActionName());
        int seat = message.getPayload().getSeat();
        // Maps the raw seat number to a table position, which is then used for panel colours,
        // pulses and bubbles.
        GameState.Seat player = gameState.seats.get(seat);
        boolean bottomPlayer = seat == gameState.getSeat(GameState.Seat.BOTTOM_PLAYER);
        // string resource id of the chosen phrase
        int phraseId;
        
        // ATTACK_CONFIRM and PASS set no phrase, so phrase stays null and no bubble is shown; an
        // action type with no case here changes nothing on screen.
        switch (actionType) {
            case ATTACK_START:
                ComponentRegistry.getComponent(TableScreen.class).setPanelColor(player,
                                                                                TableScreen.brightYellow);
                // The upper bound passed to randomInt is the last valid index, length - 1.
                phraseId = bottomPlayer ?
                           SpeechPhrases.pickPhrases[0] :
                           SpeechPhrases.pickPhrases[ParcelHelper.randomInt(0,
                                                                            SpeechPhrases.pickPhrases.length - 1)];
                phrase = ParcelHelper.getStringResource(phraseId);
                break;
            case RETALIATION_START:
                boolean moreThan2Cards = false;
                int cardsInHand = 0;
                // Sums card counts over every group of playerData; for example, groups of sizes 2
                // and 1 give 3, which passes the test below.
                for (CardGroup cardGroup : playerData.groups) {
                    cardsInHand += cardGroup.readonlyCards.size();
                }
                
                // Only a non-local retaliator with more than two counted cards gets a random
                // phrase; all other cases fall back to index 0.
                if (!bottomPlayer && cardsInHand > 2) {
                    moreThan2Cards = true;
                }
                phraseId = moreThan2Cards ?
                           SpeechPhrases.retaliatePhrases[ParcelHelper.randomInt(0,
                                                                                 SpeechPhrases.retaliatePhrases.length - 1)] :
                           SpeechPhrases.retaliatePhrases[0];
                phrase = ParcelHelper.getStringResource(phraseId);
                break;
            case TAKE_CARDS:
                phraseId = bottomPlayer ?
                           SpeechPhrases.takePhrases[0] :
                           SpeechPhrases.takePhrases[ParcelHelper.randomInt(0,
                                                                            SpeechPhrases.takePhrases.length - 1)];
                phrase = ParcelHelper.getStringResource(phraseId);
                break;
            // A confirmed attack turns the acting player's panel teal and pulses it, with no
            // phrase; PASS below does the same but uses bright yellow.
            case ATTACK_CONFIRM:
                ComponentRegistry.getComponent(TableScreen.class).setPanelColor(player,
                                                                                TableScreen.tealColor);
                ComponentRegistry.getComponent(TableScreen.class).pulsePlayerNode(player);
                break;
            case THROW_IN_CARD:
                phraseId = bottomPlayer ?
                           SpeechPhrases.throwPhrases[0] :
                           SpeechPhrases.throwPhrases[ParcelHelper.randomInt(0,
                                                                             SpeechPhrases.throwPhrases.length - 1)];
                phrase = ParcelHelper.getStringResource(phraseId);
                break;
            case PASS:
                ComponentRegistry.getComponent(TableScreen.class).setPanelColor(player,
                                                                                TableScreen.brightYellow);
                ComponentRegistry.getComponent(TableScreen.class).pulsePlayerNode(player);
                break;
        }
        
        // The bubble needs both a phrase and chat enabled in settings. The cast assumes
        // AppState.settings is a GameSettings.
        if (phrase != null && ((GameSettings) AppState.settings).isUseChat()) {
            ComponentRegistry.getComponent(TableScreen.class).showSpeechBubble(phrase, player);
        }
    }
}
