/*
 * Unchecked exception whose message, built with StringUtils.concat, reports an attacker index and
 * a defender index as equal.
 */
package app.game.exception;

import app.util.text.StringUtils;

public class SameAttackerDefenderException extends RuntimeException {
    public SameAttackerDefenderException(int attackerIndex, int defenderIndex) {
        super(StringUtils.concat("index of attacker is ", attackerIndex, " the same as index of defender ", defenderIndex));
    }
}
