package app.fenlelia.view;

import app.registry.Updatable;

/**
 * Screen size in pixels (y down) and the margin unit the table nodes are spaced by.
 */
public class LayoutConfig implements Updatable {
    public float screenWidth;
    public float screenHeight;
    public float marginUnit;

    public void setSize(float width, float height) {
        screenWidth = width;
        screenHeight = height;
        // The margin unit is the screen's shorter side: 1080 x 1920 gives 1080.
        marginUnit = Math.min(width, height);
    }

    @Override
    public void update() {
    }
}
