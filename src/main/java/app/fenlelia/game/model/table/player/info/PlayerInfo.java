package app.fenlelia.game.model.table.player.info;

import app.util.color.RgbaColor;

/**
 * How a player shows at the table: avatar image, name and panel colour.
 */
public class PlayerInfo {
    public String avatar;
    public String name;
    /**
     * The panel colour starts as opaque white (RGBA 1, 1, 1, 1) until it is set.
     */
    public RgbaColor color = new RgbaColor(1f, 1f, 1f, 1f);

    public PlayerInfo(String avatar, String name) {
        this.avatar = avatar;
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public RgbaColor getColor() {
        return color;
    }
}
