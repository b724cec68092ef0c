/*
 * A rule set's single query: the number of players a game needs.
 */
package cardgame.engine;

public interface GameRules {
    int requiredPlayers();
}
