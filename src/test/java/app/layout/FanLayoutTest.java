/*
 * Checks the fan layouts by placing fresh LayoutItems and reading back their position, rotation
 * and slot. arrange gives a layout the same bounds every time and lays out the requested number of
 * items. assertTiltsMirrorPositions sorts the items along the fan and checks that each mirrored
 * pair is tilted symmetrically about a middle tilt. The first test covers ArcLayout and every
 * EdgeLayout edge, and the second covers CardFanLayout's end points, its last slot and its final
 * tilt.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.layout.arc.ArcLayout;
import app.layout.arc.EdgeLayout;
import app.layout.arc.LayoutItem;
import app.ui.layout.CardFanLayout;
import app.util.geometry.Vector2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FanLayoutTest {

    static List<LayoutItem> arrange(LayoutStrategy layout, int count) {
        // Fixed bounds for every layout, so the results differ only by layout kind and item count.
        layout.setBounds(460, 400, 200, 60, 20);
        List<LayoutItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) items.add(new LayoutItem());
        layout.arrange(items);
        return items;
    }

    /** Items placed mirror-wise along the fan are tilted mirror-wise about the middle tilt. */
    static void assertTiltsMirrorPositions(List<LayoutItem> items, boolean alongX, float middleTilt) {
        // Sorting by x for the top fan and by y for the side fans puts each item k opposite its
        // mirror at size - 1 - k.
        items.sort(Comparator.comparingDouble(it -> alongX ? it.position.x : it.position.y));
        for (int k = 0; k < items.size(); k++) {
            // Mirrored tilts must add up to twice the middle tilt: about a middle of 0, tilts of
            // -15 and 15 pass, and about 90, tilts of 80 and 100 pass.
            assertEquals("item " + k, 2 * middleTilt, items.get(k).rotation + items.get(items.size() - 1 - k).rotation, 1e-3);
        }
    }

    @Test
    public void evenFansTiltCardsLikeTheirPlaces() {
        assertTiltsMirrorPositions(arrange(new ArcLayout(), 4), true, 0);
        assertTiltsMirrorPositions(arrange(new ArcLayout(), 2), true, 0);
        for (EdgeLayout.Edge edge : EdgeLayout.Edge.values()) {
            EdgeLayout layout = new EdgeLayout();
            layout.edge = edge;
            // Top fans are checked about 0, Left about 90, and every other edge about -90.
            float middle = edge == EdgeLayout.Edge.Top ? 0 : edge == EdgeLayout.Edge.Left ? 90 : -90;
            assertTiltsMirrorPositions(arrange(layout, 4), edge == EdgeLayout.Edge.Top, middle);
        }
    }

    @Test
    public void cardFanRunsFromEndToControlPoint() {
        CardFanLayout fan = new CardFanLayout(10);
        fan.configure(new Vector2(400, 700), new Vector2(200, 500), new Vector2(600, 500));
        List<LayoutItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) items.add(new LayoutItem());
        fan.layout(items);
        // The first and last of the three items must sit exactly on the two ends, (200, 500) and
        // (600, 500).
        assertEquals(200, items.get(0).position.x, 1e-3);
        assertEquals(500, items.get(0).position.y, 1e-3);
        assertEquals(600, items.get(2).position.x, 1e-3);
        assertEquals(500, items.get(2).position.y, 1e-3);
        // With 10 given to the constructor, the third item's slot must come out as 12.
        assertEquals(12, items.get(2).slot);
        // 90 degrees between the sides start-end and start-control, split in three: the last card
        // is tilted by all of it
        assertEquals(90, items.get(2).rotation, 1e-3);
    }
}
