package app.fenlelia.game;

import cardgame.engine.GameRules;

/**
 * The Fenlelia card game.
 */
public class Fenlelia {

    /**
     * Rules of one game; the rule set sent to clients carries the player count.
     */
    public static class Rules implements GameRules {
        /**
         * Public and mutable, so a change here also changes what requiredPlayers reports.
         */
        public int playerCount;

        public Rules(int playerCount) {
            this.playerCount = playerCount;
        }

        @Override
        public int requiredPlayers() {
            return playerCount;
        }

        /**
         * Returns this same object rather than a copy, so later changes to playerCount show
         * through the rule set.
         */
        public Rules getRuleSet() {
            return this;
        }
    }
}
