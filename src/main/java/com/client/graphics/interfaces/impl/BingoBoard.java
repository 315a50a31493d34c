/*
 * Builds the bingo board interface once. Each child gets an id equal to INTERFACE_ID plus a fixed
 * offset, and each is placed relative to BASE_X and BASE_Y. Children 0 to 8 are the background,
 * the close button, four buttons, two placeholder texts and a 5x5 item group. A nested loop then
 * lays 25 hidden mark sprites over the grid cells as children 9 to 33.
 */
package com.client.graphics.interfaces.impl;

import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

public class BingoBoard extends RSInterface {

	/**
	 * Directories
	 */
	private static final String DIR = "Interfaces/Bingo/sprite";
	private static final String CLOSE_DIR = "Interfaces/wellofgiving/sprite";

	// Base UI placement
	private static final int BASE_X = 95;
	private static final int BASE_Y = 48;

	// Matrix layout (5x5)
	private static final int GRID_START_X = 240;
	private static final int GRID_START_Y = 111;
	private static final int GRID_COLS = 5;
	private static final int GRID_ROWS = 5;
	private static final int SLOT_SIZE = 32;
	private static final int SLOT_SPACING = 1;
	/**
	 * Sprite index within DIR that each cell's mark overlay is drawn with.
	 */
	private static final int XMARK_SPRITE = 13;

	/**
	 * Child id offsets from the interface id
	 */
	private static final int BACKGROUND = 1;
	private static final int CLOSE_BTN = 2;
	private static final int POINT_GUIDE_BTN = 3;
	private static final int WEEKLY_BTN = 4;
	private static final int MONTHLY_BTN = 5;
	private static final int CLAIM_POINTS_BTN = 6;

	// Texts (non-action)
	private static final int POINTS_TEXT_1 = 7;
	private static final int POINTS_TEXT_2 = 8;

	// Item group (center view)
	private static final int ITEM_GROUP = 9;

	/**
	 * Root id. Every child id is this plus one of the offsets above, so the overlays take ids
	 * 45446 to 45470.
	 */
	public static final int INTERFACE_ID = 45436;
	/** Overlay sprites for 5x5 matrix: 5x5 = 25 overlays */
	private static final int OVERLAY_START = 10;
	/** Total children in interface */
	private static final int TOTAL_CHILDREN = 34;

	public static void bingoCards(TextDrawingArea[] tda) {
		RSInterface bingo = addInterface(INTERFACE_ID);
		int child = 0;
		// Reserves 34 slots, which matches nine fixed children plus 25 overlays. Each child() call
		// below takes the next index through child++.
		bingo.totalChildren(TOTAL_CHILDREN);

		// Background
		addSprite(INTERFACE_ID + BACKGROUND, 0, DIR);
		bingo.child(child++, INTERFACE_ID + BACKGROUND, BASE_X, BASE_Y);

		// Close (top-right)
		configHoverButton1(INTERFACE_ID + CLOSE_BTN, "Close", CLOSE_DIR, 12, 13, 12, 13, false);
		// The close button lands at (391, 57), near the top-right of the background, and uses
		// sprites from CLOSE_DIR rather than DIR.
		bingo.child(child++, INTERFACE_ID + CLOSE_BTN, BASE_X + 7 + 289, BASE_Y + 9);

		// Left views
		configHoverButton1(INTERFACE_ID + POINT_GUIDE_BTN, "View Point Guide", DIR, 7, 8, 7, 8, false);
		bingo.child(child++, INTERFACE_ID + POINT_GUIDE_BTN, BASE_X + 111, BASE_Y + 163);

		configHoverButton1(INTERFACE_ID + WEEKLY_BTN, "View Weekly Board", DIR, 1, 2, 1, 2, false);
		bingo.child(child++, INTERFACE_ID + WEEKLY_BTN, BASE_X + 18, BASE_Y + 67);

		configHoverButton1(INTERFACE_ID + MONTHLY_BTN, "View Monthly Board", DIR, 3, 4, 3, 4, false);
		bingo.child(child++, INTERFACE_ID + MONTHLY_BTN, BASE_X + 18, BASE_Y + 99);

		configHoverButton1(INTERFACE_ID + CLAIM_POINTS_BTN, "Claim Points", DIR, 5, 6, 5, 6, false);
		bingo.child(child++, INTERFACE_ID + CLAIM_POINTS_BTN, BASE_X + 30, BASE_Y + 211);

		// Non-action texts
		addText(INTERFACE_ID + POINTS_TEXT_1, "@whi@---", tda, 1, 0, false, true);
		bingo.child(child++, INTERFACE_ID + POINTS_TEXT_1, BASE_X + 49, BASE_Y + 165);

		addText(INTERFACE_ID + POINTS_TEXT_2, "@whi@---", tda, 1, 0, false, true);
		bingo.child(child++, INTERFACE_ID + POINTS_TEXT_2, BASE_X + 79, BASE_Y + 189);

		// Item group in center
		addToItemGroup(INTERFACE_ID + ITEM_GROUP,
				GRID_COLS, GRID_ROWS, SLOT_SPACING, SLOT_SPACING, true,
				"View",
				null, null);

		// The item group and the overlay loop both start at GRID_START_X and GRID_START_Y, so each
		// overlay cell lines up with an item slot.
		bingo.child(child++, INTERFACE_ID + ITEM_GROUP, GRID_START_X, GRID_START_Y);

		// Place 5x5 overlay matrix above item group
		for (int row = 0; row < GRID_ROWS; row++) {
			for (int col = 0; col < GRID_COLS; col++) {
				// Slot index is row-major. For row 2, col 3 it is 13, giving id 45436 + 10 + 13 =
				// 45459 at x 240 + 3*33 = 339 and y 111 + 2*33 = 177.
				int slotIndex = row * GRID_COLS + col;
				int overlayId = INTERFACE_ID + OVERLAY_START + slotIndex;
				int x = GRID_START_X + col * (SLOT_SIZE + SLOT_SPACING);
				int y = GRID_START_Y + row * (SLOT_SIZE + SLOT_SPACING);
				addSprite(overlayId, XMARK_SPRITE, DIR);
				// Overlays start hidden, so no cell shows a mark until its id is made visible.
				interfaceCache[overlayId].setHidden(true);
				bingo.child(child++, overlayId, x, y);
			}
		}
	}
}
