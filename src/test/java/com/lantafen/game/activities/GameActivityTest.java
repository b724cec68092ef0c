/*
 * Drives the game screen under Robolectric through whole games, entering through the main menu's
 * player-count and Start buttons. After that it calls the activity's surface, frame and touch
 * methods directly on a 1080 by 1920 surface. Game progress is read from ComponentRegistry:
 * GameState for whose turn it is, BoardModel for the card groups, TableScreen for the nodes and
 * CardViewFactory for the card views. The helpers play the human's turns by touch: frames and
 * awaitTurn draw until a condition holds, pointOn finds an uncovered point of a card, drag presses
 * and drops it, and play attacks, beats or takes, or passes. assertSeen samples a node on a grid
 * to check that it lies on the screen and that no opaque node drawn later covers it.
 */
package com.lantafen.game.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fenlelia.game.JokeBank;
import app.fenlelia.game.nodes.PlayerNode;
import app.fenlelia.table.TableScreen;
import app.fenlelia.view.BoardModel;
import app.fenlelia.view.CardView;
import app.fenlelia.view.CardViewFactory;
import app.fenlelia.view.PileViewRegistry;
import app.game.state.GameState;
import app.game.state.drag.states.ActiveDragState;
import app.game.state.drag.states.EmptySlotState;
import app.game.state.drag.states.FinishedState;
import app.model.cards.CardGroup;
import ui.dialog.SkinManager;
import ui.dialog.SpeechPhrases;
import app.game.state.drag.states.PileState;
import app.game.state.drag.states.SingleCardState;
import app.game.state.drag.states.ThrowState;
import app.ui.input.DragState;
import app.hittest.HitTester;
import app.ui.render.layout.flow.StackLayout;
import node.ButtonNode;
import app.util.geometry.Region;
import app.util.geometry.Vector2;
import app.util.parcel.ParcelHelper;
import cardgame.model.Card;
import node.AbstractNode;
import node.SpriteNode;
import node.TextNode;
import app.registry.ComponentRegistry;
import mkisly.card.game.fenlelia.R;

/** The game screen's jobs, each run from the menu's Start with the renderer called as the host would. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Set by open; every helper that draws frames or sends touches uses the most recently opened
     * game.
     */
    GameActivity game;

    void open(int playersButton) {
        // Static, so it is reset before each game, including games opened one after another within
        // one test.
        JokeBank.startCount = 0;
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(playersButton).performClick();
        menu.findViewById(R.id.btnStart).performClick();
        // Robolectric only records the intent that Start fires, so the game activity is built from
        // that recorded intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // The GL callbacks are called by hand with a 1080 by 1920 surface, and every pixel
        // coordinate in this class assumes that size.
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, 1080, 1920);
    }

    /** Draws frames until the condition holds (computer players may go on long after the human is out). */
    void frames(BooleanSupplier done) throws InterruptedException {
        // Each wait has a two-minute limit; every pass draws one frame and then sleeps 5 ms so
        // that work outside the frame loop gets time to run.
        long end = System.currentTimeMillis() + 120000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            game.onDrawFrame(null);
            Thread.sleep(5);
        }
    }

    static GameState state() {
        return ComponentRegistry.getComponent(GameState.class);
    }

    static CardView view(Card card) {
        return ComponentRegistry.getComponent(CardViewFactory.class).create(card);
    }

    void touch(int action, float x, float y) {
        // Pixels are divided by the surface size before dispatch, so (540, 960) is sent as (0.5,
        // 0.5).
        game.dispatchTouch(action, x / 1080f, y / 1920f);
    }

    /** A point of the card that no card drawn above it covers. */
    static float[] pointOn(CardView card) {
        // Views of every hand card, used as the candidates in the hit test.
        List<AbstractNode> hand = new ArrayList<>();
        for (Card c : board().hand.readonlyCards) hand.add(view(c));
        Region b = card.getBounds();
        // Scans the card's bounds on a 10-pixel grid starting 5 pixels in. It returns the first
        // point where the hit test over the whole hand picks this card, and throws if every grid
        // point picks another card.
        for (float y = b.start.y + 5; y < b.end.y; y += 10)
            for (float x = b.start.x + 5; x < b.end.x; x += 10)
                if (HitTester.hit(x, y, hand) == card) return new float[]{x, y};
        throw new AssertionError("card hidden");
    }

    /** Presses the card, holds, moves it to (x, y) and lets go. */
    void drag(CardView card, float x, float y) throws InterruptedException {
        float[] p = pointOn(card);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        // The press is followed by a 20-pixel move up and an 80 ms wait, so the input sees
        // movement and time held before the jump to the target.
        touch(MotionEvent.ACTION_MOVE, p[0], p[1] - 20);
        Thread.sleep(80);
        touch(MotionEvent.ACTION_MOVE, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void tap(AbstractNode node) throws InterruptedException {
        // Draws frames for 100 ms so that running tweens move the node before its bounds are read;
        // the tap then goes to the centre of those bounds.
        long end = System.currentTimeMillis() + 100;
        frames(() -> System.currentTimeMillis() > end);
        Region b = node.getBounds();
        float x = (b.start.x + b.end.x) / 2, y = (b.start.y + b.end.y) / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    static TableScreen table() {
        return ComponentRegistry.getComponent(TableScreen.class);
    }

    static boolean attached(ButtonNode button) {
        // A button counts as shown only while it is a child of the bottom player's sprite.
        return table().bottomPlayerSprite.children.contains(button);
    }

    /** Waits for the human's turn: attack, a defence to give (take button shown) or a throw-in (done button shown). */
    void awaitTurn() throws InterruptedException {
        // Also returns on game over, so callers must check gameOver before acting on the state.
        frames(() -> state().gameOver || state().state instanceof SingleCardState
                || state().state instanceof PileState && attached(table().button)
                || state().state instanceof EmptySlotState && attached(table().secondButton));
    }

    static Card beating(Card attack) {
        String trump = state().getTrumpSuit();
        // A card beats the attack when it has the same suit and a higher order, or when it is
        // trump and the attack is not. So a trump attack can only be beaten by a higher trump.
        // Returns the first such card in hand order, or null when there is none.
        for (Card c : board().hand.readonlyCards)
            if (c.suit.equals(attack.suit) ? c.order > attack.order : c.suit.equals(trump) && !attack.suit.equals(trump))
                return c;
        return null;
    }

    /** Plays the human's turns by touches until the condition holds at one of them. */
    void playUntil(BooleanSupplier done) throws InterruptedException {
        awaitTurn();
        while (!done.getAsBoolean()) {
            // A condition still unmet when the game ends fails here instead of running into the
            // test timeout.
            assertTrue("game over first", !state().gameOver);
            play();
            awaitTurn();
        }
    }

    static PileState.Pile open() {
        // The first open pile while the state is a PileState; null in any other state or when no
        // pile is open.
        return state().state instanceof PileState && !((PileState) state().state).openPiles.isEmpty()
                ? ((PileState) state().state).openPiles.get(0) : null;
    }

    /** Answers the human's turn by touches: attacks with the first card, beats each attack or takes, passes throw-ins. */
    void play() throws InterruptedException {
        if (state().state instanceof SingleCardState) {
            // Attacks by dropping the first hand card at (540, 700) on the surface.
            drag(view(board().hand.readonlyCards.get(0)), 540, 700);
        } else if (state().state instanceof PileState) {
            // A copy is iterated because each drop can change the state's own list of open piles
            // while the loop runs.
            for (PileState.Pile pile : new ArrayList<>(((PileState) state().state).openPiles)) {
                Card card = beating(pile.attack);
                // Stops at the first attack the hand cannot beat, leaving it to the take button
                // below.
                if (card == null) break;
                CardView target = view(pile.attack);
                // Each beating card is dropped on the centre of its attack card's view.
                drag(view(card), target.position.x + target.size.x / 2, target.position.y + target.size.y / 2);
            }
            // If the state is still a PileState after the drops, the take button is tapped.
            if (state().state instanceof PileState) tap(table().button);
        } else if (state().state instanceof EmptySlotState) {
            // A throw-in turn is always passed by tapping the second button.
            tap(table().secondButton);
        }
    }

    static BoardModel board() {
        return ComponentRegistry.getComponent(BoardModel.class);
    }

    @Test(timeout = 300000)
    public void tableShowsEverySeatTrumpStockAndHandAtTheDealAndMidGame() throws Exception {
        // Two, three and four players, in the default skin and the other one.
        int[][] games = {{R.id.radioButtonTwoPlayers, 2, 1}, {R.id.radioButtonThreePlayers, 3, 0}, {R.id.radioButtonFourPlayers, 4, 1}};
        // Each row holds the player-count radio button, the number of players and the skin to set
        // before opening.
        for (int[] g : games) {
            SkinManager.setSkin(g[2]);
            open(g[0]);
            // Waits until the stock holds 36 minus six cards per player, for example 24 with two
            // players.
            frames(() -> board().trumpPile.readonlyCards.size() == 36 - 6 * g[1]);
            settle();
            TableScreen table = table();
            // Cards in flight and a seat's pulse pass over the table for a moment.
            Vector2 rest = (Vector2) ((PlayerNode) table.getNode(0)).initialSize;
            // Holds once those seats are back at rest width and no card view of any seat's group
            // is still a tween target.
            BooleanSupplier still = () -> table.getNode(1).size.x == rest.x && table.getNode(2).size.x == rest.x && table.getNode(41).size.x == rest.x
                    && board().groupsBySeat.values().stream().flatMap(group -> group.readonlyCards.stream()).noneMatch(c -> table.tweenManager.containsTarget(view(c)));
            frames(still);
            assertEquals(1f, table.getNode(13).opacity, 0);
            if (g[1] == 4) {
                assertEquals("Ivan", ((TextNode) table.getNode(29)).text);
                // A joining player's name longer than the label was made for.
                table.setNameLabel(GameState.Seat.TOP_LEFT_PLAYER, "Alexandrina");
                // The label must keep the longer name exactly as given.
                assertEquals("Alexandrina", ((TextNode) table.getNode(29)).text);
                assertSame(table.avatarAtlas.getTexture("avatar_2.png"), ((SpriteNode) ((AbstractNode) table.getNode(2).children.get(0)).children.get(0)).texture);
                assertSame(table.avatarAtlas.getTexture("avatar_unknown.png"), table.bottomPlayerSprite.texture);
                Card trump = state().trumpCard;
                // The trump marker's texture is chosen by the trump card's suit.
                assertSame(table.atlasPack.getTexture("trump_marker_" + trump.suit + ".png"), ((SpriteNode) table.getNode(6)).texture);
            }
            assertTableSeen(g[1]);
            // Mid-game, after the human's attack drag and the others' answers, and laid out again
            // as on a new surface after a pause.
            playUntil(() -> state().state instanceof SingleCardState);
            play();
            awaitTurn();
            // The same size is reported again, as on a new surface; the table must end up seen
            // just as it was before.
            game.onSurfaceChanged(null, 1080, 1920);
            settle();
            frames(still);
            assertTableSeen(g[1]);
        }
    }

    /**
     * The hand, each seat's stump, avatar and name beside its own fan, the trump marker, the stock
     * with its count, the bubbles and buttons shown: on the screen and under no opaque node drawn later.
     */
    void assertTableSeen(int players) {
        TableScreen table = table();
        // For each seat, the first id is its stump, and the two opponent rows add a plate and a
        // name; the human's row holds only the stump.
        int[][] seats = {{0}, {2, 27, 29}, {1, 28, 30}, {41, 44, 45}};
        CardGroup[] fans = {board().hand, board().topLeftSeat, board().topRightSeat, board().topNewPlayer};
        List<AbstractNode> stumps = new ArrayList<>();
        // Only the stumps of the seats in play are collected, with the human's first.
        for (int i = 0; i < players; i++) stumps.add(table.getNode(seats[i][0]));
        for (int i = 0; i < players; i++) {
            AbstractNode stump = table.getNode(seats[i][0]);
            assertSeen(stump, true, List.of());
            assertSeen((AbstractNode) ((AbstractNode) stump.children.get(0)).children.get(0), true, List.of());
            if (i > 0) {
                AbstractNode plate = table.getNode(seats[i][1]), name = table.getNode(seats[i][2]);
                assertSeen(plate, true, List.of());
                assertSeen(name, true, List.of());
                // The name is centred on its plate.
                assertEquals(at(plate, 0.5f, 0.5f).x, at(name, 0.5f, 0.5f).x, 1);
                assertEquals(at(plate, 0.5f, 0.5f).y, at(name, 0.5f, 0.5f).y, 1);
            }
            List<CardView> fan = new ArrayList<>();
            for (Card card : fans[i].readonlyCards) fan.add(view(card));
            for (CardView card : fan) {
                // The human's cards show their faces, and every other seat's show their backs.
                assertSame(i == 0 ? card.face : card.back, card.texture);
                // With four players only the human's cards must lie wholly on the screen, while
                // the others may peek in along an edge. Cards of the same fan may cover each
                // other.
                assertSeen(card, players < 4 || i == 0, fan);
            }
            // An opponent's fan lies nearer its own seat than any other opponent's.
            for (AbstractNode other : stumps.subList(1, players))
                if (i > 0 && !fan.isEmpty() && other != stump) assertTrue(distance(fan, stump) < distance(fan, other));
        }
        // These three nodes are checked only while visible.
        for (int id : new int[]{6, 13, 31})
            if (table.getNode(id).opacity > 0) assertSeen(table.getNode(id), true, List.of());
        // Bubbles of seats that speak at once may lie over each other.
        List<AbstractNode> bubbles = List.of(table.getNode(20), table.getNode(21), table.getNode(22), table.getNode(42));
        // Each visible bubble is checked with the other bubbles set aside, so overlapping bubbles
        // do not fail.
        for (AbstractNode bubble : bubbles) if (bubble.opacity > 0) assertSeen(bubble, true, bubbles);
        for (ButtonNode button : new ButtonNode[]{table.button, table.secondButton})
            if (attached(button)) assertSeen(button, true, List.of());
    }

    /** From the middle of the cards to the middle of the stump. */
    static double distance(List<CardView> cards, AbstractNode stump) {
        // Straight-line distance from the average of the card centres to the stump's centre;
        // getAsDouble needs at least one card.
        Vector2 s = at(stump, 0.5f, 0.5f);
        return Math.hypot(cards.stream().mapToDouble(c -> at(c, 0.5f, 0.5f).x).average().getAsDouble() - s.x,
                cards.stream().mapToDouble(c -> at(c, 0.5f, 0.5f).y).average().getAsDouble() - s.y);
    }

    /**
     * Fails unless the node lies on the screen (wholly, or partly for cards along an edge) and no
     * opaque node drawn after it covers any of it, its own children and the nodes aside apart.
     */
    void assertSeen(AbstractNode node, boolean whole, List<? extends AbstractNode> aside) {
        // Collects the possible covers: nodes drawn after this one that are visible, not text, of
        // nonzero area, not in aside and not among this node's descendants.
        List<AbstractNode> later = new ArrayList<>();
        List<?> drawn = game.scene.nodes;
        // indexOf is -1 for a node missing from the scene list, and the sublist then starts at 0,
        // so every scene node counts as drawn later.
        for (Object o : drawn.subList(drawn.indexOf(node) + 1, drawn.size())) {
            AbstractNode n = (AbstractNode) o;
            if (n.opacity > 0 && !(n instanceof TextNode) && n.size.x * n.size.y > 0 && !aside.contains(n) && !within(n, node)) later.add(n);
        }
        boolean shown = false;
        // Samples a 10 by 10 grid at 5%, 15% and so on up to 95% of the node's width and height.
        for (float u = 0.05f; u < 1; u += 0.1f)
            for (float v = 0.05f; v < 1; v += 0.1f) {
                Vector2 p = at(node, u, v);
                boolean inside = p.x >= 0 && p.y >= 0 && p.x <= 1080 && p.y <= 1920;
                // With whole set, every sample must be on the screen; otherwise off-screen samples
                // are allowed but skip the cover check.
                assertTrue(node + " off the screen at " + p, inside || !whole);
                AbstractNode over = inside ? HitTester.hit(p.x, p.y, later) : null;
                assertTrue(node + " covered at " + p + " by " + over, over == null);
                shown |= inside;
            }
        // At least one sample must be on the screen in either case.
        assertTrue(node + " off the screen", shown);
    }

    /** The point of the node as drawn, turned about its centre, at (u, v) of its width and height. */
    static Vector2 at(AbstractNode node, float u, float v) {
        Region b = node.getBounds();
        // Takes the point at (u, v) of the unturned node, then rotates it by rotationZ about the
        // centre of its bounds. For example, u = v = 0.5 is the centre and is not moved by any
        // rotation.
        Vector2 p = new Vector2(b.start.x + u * node.size.x, b.start.y + v * node.size.y);
        ParcelHelper.rotatePoint(p, new Vector2((b.start.x + b.end.x) / 2, (b.start.y + b.end.y) / 2), node.rotationZ);
        return p;
    }

    static boolean within(AbstractNode node, AbstractNode parent) {
        // Depth-first search, true when the node is a descendant of the parent at any depth.
        for (Object child : parent.children) if (child == node || within(node, (AbstractNode) child)) return true;
        return false;
    }

    /** Lets running tweens finish. */
    void settle() throws InterruptedException {
        // 800 ms of frames.
        long end = System.currentTimeMillis() + 800;
        frames(() -> System.currentTimeMillis() > end);
    }

    /** The node shows on the screen (cards along an edge only peek in). */
    static void assertInside(AbstractNode node) {
        Region bounds = node.getBounds();
        // Only some overlap with the 1080 by 1920 screen is needed, not full containment.
        assertTrue(bounds.start + " " + bounds.end, bounds.end.x > 0 && bounds.end.y > 0 && bounds.start.x < 1080 && bounds.start.y < 1920);
    }

    @Test(timeout = 600000)
    public void wholeGamesAgainstOneTwoAndThreeComputersByTouches() throws Exception {
        // One whole game each with four, three and then two players, each opened fresh.
        for (int button : new int[]{R.id.radioButtonFourPlayers, R.id.radioButtonThreePlayers, R.id.radioButtonTwoPlayers}) {
            open(button);
            // Loops until GameState reports game over, answering each of the human's turns with
            // play.
            while (!state().gameOver) {
                awaitTurn();
                play();
            }
        }
    }

    @Test(timeout = 120000)
    public void computerAttackMovesItsCardAndLightsItsSeat() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        // Plays the human's turns until a pile is open, then lets the table settle.
        playUntil(() -> open() != null);
        settle();
        TableScreen table = table();
        CardView attack = view(open().attack);
        // The attack card must show its face and lie at least partly on the screen.
        assertSame(attack.face, attack.texture);
        assertInside(attack);
        // The current panel is the top-left seat's and is fully opaque.
        assertSame(table.getPanel(GameState.Seat.TOP_LEFT_PLAYER), table.currentPanel);
        assertEquals(1f, table.currentPanel.opacity, 0);
        TextNode label = (TextNode) table.getNode(25);
        List<String> phrases = new ArrayList<>();
        // Each pick phrase is converted character by character through the label's font, so it can
        // be compared with the label's text.
        for (int id : SpeechPhrases.pickPhrases) {
            String shown = "";
            for (char c : game.getString(id).toCharArray()) shown += label.toFontChar(c);
            phrases.add(shown);
        }
        assertTrue(label.text, phrases.contains(label.text));
        // The computer's hand is laid out again without the card it played.
        String laidOut = board().topLeftSeat.readonlyCards.stream().map(c -> view(c).position.toString()).collect(Collectors.joining());
        ComponentRegistry.getComponent(PileViewRegistry.class).getView(board().topLeftSeat).refresh();
        settle();
        assertEquals(laidOut, board().topLeftSeat.readonlyCards.stream().map(c -> view(c).position.toString()).collect(Collectors.joining()));
    }

    @Test(timeout = 60000)
    public void stockShowsCardsLeft() throws Exception {
        open(R.id.radioButtonThreePlayers);
        awaitTurn();
        TextNode count = (TextNode) table().getNode(31);
        assertEquals(String.valueOf(board().trumpPile.readonlyCards.size()), count.text);
        assertEquals(1f, count.opacity, 0);
        assertEquals(1f, count.color.getAlpha(), 0);
    }

    @Test(timeout = 120000)
    public void attackByDraggingACardUp() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        playUntil(() -> state().state instanceof SingleCardState);
        Card card = board().hand.readonlyCards.get(0);
        drag(view(card), 540, 700);
        // Group 0 must hold the card right after the drop, before any frame is drawn, and the
        // state must have moved to FinishedState.
        assertTrue(board().groups.get(0).readonlyCards.contains(card));
        assertTrue(state().state instanceof FinishedState);
        // Then waits until group 0 has two cards or the hand has more than five.
        frames(() -> board().groups.get(0).readonlyCards.size() == 2 || board().hand.readonlyCards.size() > 5);
    }

    @Test(timeout = 120000)
    public void beatEachAttackOrGetTheRefusedCardBack() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        playUntil(() -> open() != null);
        Card attack = open().attack;
        Card wrong = null;
        for (Card c : board().hand.readonlyCards)
            if (c.suit.equals(attack.suit) ? c.order < attack.order : !c.suit.equals(state().getTrumpSuit())) wrong = c;
        if (wrong != null) {
            Card refused = wrong;
            // Dropped on the attack view's top left corner rather than its centre.
            drag(view(wrong), view(attack).position.x, view(attack).position.y);
            // The refused card must come back to the hand, with the attack still alone in group 0.
            frames(() -> board().hand.readonlyCards.contains(refused) && board().groups.get(0).readonlyCards.size() == 1);
            settle();
            // Plays on to the next open pile and uses that attack instead.
            playUntil(() -> open() != null);
            attack = open().attack;
        }
        Card beat = beating(attack);
        // Ends early when the hand holds no card that beats the attack.
        if (beat == null) return;
        drag(view(beat), view(attack).position.x + view(attack).size.x / 2, view(attack).position.y + view(attack).size.y / 2);
        assertTrue(state().state instanceof FinishedState);
        // The beating card must be found on the table by suit and rank and must have left the
        // hand.
        frames(() -> board().findGroup(beat.suit, beat.rank) != null && !board().hand.readonlyCards.contains(beat));
    }

    @Test(timeout = 120000)
    public void throwInByDraggingUpThenDone() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        playUntil(() -> state().state instanceof EmptySlotState);
        // A copy of the allowed throw-in cards, since each drop can move the state on.
        List<Card> allowed = new ArrayList<>(((EmptySlotState) state().state).cards);
        // Each allowed card is dropped only while the throw-in state lasts.
        for (Card c : allowed) if (state().state instanceof EmptySlotState) drag(view(c), 540, 700);
        Card card = allowed.get(0);
        assertTrue(board().findGroup(card.suit, card.rank) != null);
        // Done is tapped only if the throw-ins did not already end the state.
        if (state().state instanceof EmptySlotState) tap(table().secondButton);
        assertTrue(state().state instanceof FinishedState);
        assertTrue(view(board().hand.readonlyCards.get(0)).tags.isEmpty());
        // The server got the card: the computer beats it or takes it, and the table is cleared.
        playUntil(() -> board().findGroup(card.suit, card.rank) == null);
        assertTrue(!board().hand.readonlyCards.contains(card));
    }

    @Test(timeout = 300000)
    public void takeButtonGivesUpAndCardsGoToTheHand() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        // The human takes every attack until the hand has grown a third arc, which covered the
        // button when the stump stood above the hand.
        awaitTurn();
        StackLayout hand = (StackLayout) ComponentRegistry.getComponent(PileViewRegistry.class).getView(board().hand);
        // Loops until a pile is open and the hand layout has at least three slot groups, tapping
        // take on every defence and using play for other turns.
        while (open() == null || hand.slots.groups.size() < 3) {
            assertTrue("game over first", !state().gameOver);
            if (state().state instanceof PileState) tap(table().button);
            else play();
            awaitTurn();
        }
        settle();
        // The take button must lie fully on the screen and uncovered by the big hand.
        assertSeen(table().button, true, List.of());
        Card attack = open().attack;
        tap(table().button);
        assertTrue(state().state instanceof FinishedState);
        frames(() -> board().hand.readonlyCards.contains(attack));
        // The human's bubble, where it shows, lies over none of the big hand's arcs.
        settle();
        // Bubble node 20 is forced visible so that assertSeen counts it as a possible cover of
        // every hand card, while the hand's own cards are set aside.
        table().getNode(20).setOpacity(1);
        List<CardView> fan = board().hand.readonlyCards.stream().map(GameActivityTest::view).collect(Collectors.toList());
        for (CardView card : fan) assertSeen(card, true, fan);
    }

    @Test(timeout = 60000)
    public void aPulseGoesBackToTheStumpsRestingSizeAndLayerWithItsAvatarOverIt() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        frames(() -> board().hand.readonlyCards.size() == 6);
        TableScreen table = table();
        // Stump ids as in assertTableSeen: 0 for the human, 2 for the top-left opponent.
        AbstractNode stump = table.getNode(0), ivan = table.getNode(2);
        // A separate vector holding the size before any pulse.
        Vector2 rest = new Vector2(ivan.size.x, ivan.size.y);
        table.pulsePlayerNode(GameState.Seat.BOTTOM_PLAYER);
        table.pulsePlayerNode(GameState.Seat.TOP_LEFT_PLAYER);
        // Lets the first two pulses run for 300 ms of wall time before one frame is drawn.
        Thread.sleep(300);
        game.onDrawFrame(null);
        // A second pulse while the first is running, and one cut short by the human's move.
        table.pulsePlayerNode(GameState.Seat.TOP_LEFT_PLAYER);
        table.animateIntro();
        settle();
        settle();
        // After two settles, both stumps must be back on layer 0, and the opponent at its size
        // from before the pulses.
        assertEquals(0, stump.sortingLayer);
        assertSeen(table.bottomPlayerSprite, true, List.of());
        assertEquals(rest.toString(), ivan.size.toString());
        assertEquals(0, ivan.sortingLayer);
    }

    @Test(timeout = 120000)
    public void pressOnTheSeenCornersOfAHandCardPicksThatCard() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        playUntil(() -> state().state instanceof SingleCardState);
        settle();
        for (Card card : new ArrayList<>(board().hand.readonlyCards))
            for (float v : new float[]{0.04f, 0.96f}) {
                // The left edge of each card shows beside the next one, drawn over it.
                Vector2 p = at(view(card), 0.04f, v);
                // A press at 4% of the card's width, near its top and near its bottom, must mark
                // this card as pressed; it is released before the next press.
                touch(MotionEvent.ACTION_DOWN, p.x, p.y);
                assertSame(card + " at " + p, view(card), ((DragState) game.scene.input.activeState).pressedCard);
                touch(MotionEvent.ACTION_UP, p.x, p.y);
            }
    }

    @Test(timeout = 120000)
    public void tapsOnTheTableDuringTheComputersMoveLeaveTheGameAsItWas() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        frames(() -> board().hand.readonlyCards.size() == 6);
        // If the human is to act, one turn is played first, so the taps fall during the other
        // side's move.
        if (state().state instanceof ActiveDragState) play();
        assertTrue(state().state instanceof FinishedState || state().state instanceof ThrowState);
        List<Card> hand = new ArrayList<>(board().hand.readonlyCards);
        Region avatar = ((AbstractNode) ((AbstractNode) table().getNode(2).children.get(0)).children.get(0)).getBounds();
        // Taps the centre of the opponent's avatar, then a grid every 60 pixels over the whole
        // screen, with no frames drawn in between.
        tap((avatar.start.x + avatar.end.x) / 2, (avatar.start.y + avatar.end.y) / 2);
        for (float y = 5; y < 1920; y += 60)
            for (float x = 5; x < 1080; x += 60) tap(x, y);
        game.onDrawFrame(null);
        // Neither the renderer nor the activity may be finishing after one frame, so no tap left
        // the game.
        assertTrue(!game.renderer.finished && !game.isFinishing());
        // List equality checks the same cards in the same order.
        assertEquals(hand, board().hand.readonlyCards);
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test(timeout = 120000)
    public void handCardDroppedOnTheHandTakesThatPlaceAndATapReturnsIt() throws Exception {
        open(R.id.radioButtonTwoPlayers);
        frames(() -> board().hand.readonlyCards.size() == 6);
        settle();
        Card first = board().hand.readonlyCards.get(0);
        drag(view(first), 540, 300);
        // Dropping the first card at (540, 300) must leave the hand at six cards.
        assertEquals(6, board().hand.readonlyCards.size());
        playUntil(() -> state().state instanceof SingleCardState);
        settle();
        List<Card> hand = board().hand.readonlyCards;
        Card moved = hand.get(0);
        CardView target = view(hand.get(hand.size() - 1));
        int size = hand.size();
        // The first card is dropped on the centre of the last card's view, so it must take a later
        // place in the hand instead of leaving it.
        drag(view(moved), target.position.x + target.size.x / 2, target.position.y + target.size.y / 2);
        assertEquals(size, hand.size());
        assertTrue(hand.indexOf(moved) > 0);
        float[] p = pointOn(view(moved));
        // A tap on the moved card must leave it in the hand and keep the turn in SingleCardState.
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        assertTrue(hand.contains(moved));
        assertTrue(state().state instanceof SingleCardState);
    }
}
