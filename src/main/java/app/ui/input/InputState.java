/*
 * Base for pooled touch states that TableInputController switches between. Each state receives
 * touch coordinates and an anchor captured on activation, and returns whether it consumed the
 * event.
 */
package app.ui.input;

import app.util.geometry.Vector2;
import app.util.pool.Poolable;

public abstract class InputState implements Poolable {
    public abstract boolean touchDown(float screenX, float screenY);
    public abstract boolean touchUp(float screenX, float screenY);
    public abstract boolean touchDragged(float screenX, float screenY);
    public TableInputController controller;
    public final Vector2 anchor = new Vector2(0f, 0f);

    public void setAnchor(float x, float y) {
        anchor.x = x;
        anchor.y = y;
    }
}
