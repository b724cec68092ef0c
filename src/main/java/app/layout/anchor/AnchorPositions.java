/*
 * Computes a point for each card group, for each anchor count from one to ten. computePositions
 * reads the groups from the registered BoardModel, builds one group-to-point map per count, and
 * stores it in anchorsByLevel under that count, replacing earlier entries. Counts one to six each
 * build on the points of the counts before them. It also moves the shared static ORIGIN to half
 * the screen width and half of center.
 */
package app.layout.anchor;

import app.fenlelia.view.BoardModel;
import app.model.cards.CardGroup;
import app.registry.ComponentRegistry;
import app.util.geometry.Positioned;
import app.util.geometry.Vector2;

import java.util.HashMap;
import java.util.List;

/**
 * Holds the anchor positions for a screen, keyed by the number of anchors in use.
 */
public class AnchorPositions {

	/**
	 * Static and overwritten by every computePositions call, so all instances see the values from
	 * the last call.
	 */
	public static final Vector2 ORIGIN = new Vector2(0,0);
	public HashMap<Integer, HashMap<CardGroup, Positioned>> anchorsByLevel;
	
	public AnchorPositions() {anchorsByLevel = new HashMap<>(); }

	public void computePositions(float screenWidth, float center, float cardWidth, float cardHeight) {
		
		ORIGIN.x = (screenWidth)/2;
		ORIGIN.y = center/2;
		
		float halfCardWidth = cardWidth/2;

		// Level 6 reads indexes 0 to 5, so the board must hold at least six card groups or get
		// throws IndexOutOfBoundsException.
		List<CardGroup> anchorTypes = ComponentRegistry.getComponent(BoardModel.class).cardGroups;
		HashMap<CardGroup, Positioned> anchorPoints = new HashMap<>();
		// Every group maps to a zero vector here, and this map is what levels 7 to 10 receive.
		for(int i= 0; i < anchorTypes.size(); i++) {
			anchorPoints.put(anchorTypes.get(i), new Vector2(0,0));
		}
		


		/*
		 * positions for one to six anchors
		 */
		float left = (screenWidth-cardWidth)/2;
		// left and top center one card: with screenWidth 800, center 600 and cards 100 by 150,
		// stack1 is (350, 225).
		float top = (center- cardHeight)/2;
		Vector2 stack1 = new Vector2(left, top);

		// The two side slots sit one card width either side of stack1, at x 250 and 450 with the
		// example values.
		Vector2 leftStack = new Vector2(stack1.x-cardWidth, top);
		Vector2 rightStack = new Vector2(stack1.x+cardWidth, top);

		// The lower pair takes y one card height less and topStack one card height more, so y 75
		// and 375 in the example.
		Vector2 bottomLeftStack = new Vector2(leftStack.x, top-cardHeight);
		Vector2 bottomRightStack = new Vector2(rightStack.x, top-cardHeight);
		Vector2 topStack = new Vector2(stack1.x, top + cardHeight);

		Vector2 bottomLeftTaken = new Vector2(bottomLeftStack.x, bottomLeftStack.y);
		Vector2 bottomRightTaken = new Vector2(bottomRightStack.x, bottomRightStack.y);
		Vector2 topLeftTaken = new Vector2(bottomLeftStack.x, topStack.y);
		Vector2 topRightTaken = new Vector2(bottomRightStack.x, topStack.y);

		// Five-anchor corners move half a card further out than the four-anchor ones, which leaves
		// room for centerStack between them.
		Vector2 leftTopStack = new Vector2(bottomLeftTaken.x - halfCardWidth, bottomLeftTaken.y);
		Vector2 rightTopStack = new Vector2(bottomRightTaken.x + halfCardWidth, bottomRightTaken.y);
		Vector2 leftBottomStack = new Vector2(topLeftTaken.x - halfCardWidth, topLeftTaken.y);
		Vector2 rightBottomStack = new Vector2(topRightTaken.x + halfCardWidth, topRightTaken.y);
		Vector2 centerStack = new Vector2(stack1.x, stack1.y);

		HashMap<CardGroup, Positioned> level1Anchors = new HashMap<>();
		level1Anchors.put(anchorTypes.get(0), stack1);
		anchorsByLevel.put(1, level1Anchors);

		HashMap<CardGroup, Positioned>
		level2Anchors = new HashMap<>();
		level2Anchors.put(anchorTypes.get(0), leftStack);
		level2Anchors.put(anchorTypes.get(1), rightStack);
		anchorsByLevel.put(2, level2Anchors);

		HashMap<CardGroup, Positioned>
		level3Anchors = new HashMap<>();
		level3Anchors.put(anchorTypes.get(0), bottomLeftStack);
		level3Anchors.put(anchorTypes.get(1), bottomRightStack);
		level3Anchors.put(anchorTypes.get(2), topStack);
		anchorsByLevel.put(3, level3Anchors);

		HashMap<CardGroup, Positioned>
		level4Anchors = new HashMap<>();
		level4Anchors.put(anchorTypes.get(0), bottomLeftTaken);
		level4Anchors.put(anchorTypes.get(1), bottomRightTaken);
		level4Anchors.put(anchorTypes.get(2), topLeftTaken);
		level4Anchors.put(anchorTypes.get(3), topRightTaken);
		anchorsByLevel.put(4, level4Anchors);

		HashMap<CardGroup, Positioned>
		level5Anchors = new HashMap<>();
		level5Anchors.put(anchorTypes.get(0), leftTopStack);
		level5Anchors.put(anchorTypes.get(1), rightTopStack);
		level5Anchors.put(anchorTypes.get(2), leftBottomStack);
		level5Anchors.put(anchorTypes.get(3), rightBottomStack);
		level5Anchors.put(anchorTypes.get(4), centerStack);
		anchorsByLevel.put(5, level5Anchors);


		// Six anchors push the corners out another half card and replace the center with two
		// slots, one card height below and one above it.
		Vector2
				leftTopStackx = new Vector2(leftTopStack.x-halfCardWidth, leftTopStack.y),
				rightTopStackx = new Vector2(rightTopStack.x+halfCardWidth, rightTopStack.y),
				leftBottomStackx = new Vector2(leftBottomStack.x-halfCardWidth, leftBottomStack.y),
				rightBottomStackx = new Vector2(rightBottomStack.x+halfCardWidth, rightBottomStack.y),
				lowerCenterStack = new Vector2(centerStack.x, centerStack.y - cardHeight),
				upperCenterStack = new Vector2(centerStack.x, centerStack.y + cardHeight);
		HashMap<CardGroup, Positioned>
		level6Anchors = new HashMap<>();
		level6Anchors.put(anchorTypes.get(0), leftTopStackx);
		level6Anchors.put(anchorTypes.get(1), rightTopStackx);
		level6Anchors.put(anchorTypes.get(2), leftBottomStackx);
		level6Anchors.put(anchorTypes.get(3), rightBottomStackx);
		level6Anchors.put(anchorTypes.get(4), lowerCenterStack);
		level6Anchors.put(anchorTypes.get(5), upperCenterStack);
		anchorsByLevel.put(6, level6Anchors);


		// Levels 7 to 10 share one map instance, so a change to a point there shows in all four
		// levels.
		anchorsByLevel.put(7, anchorPoints);
		anchorsByLevel.put(8, anchorPoints);
		anchorsByLevel.put(9, anchorPoints);
		anchorsByLevel.put(10, anchorPoints);
	}
}
