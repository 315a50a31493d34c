package com.client.graphics.interfaces.impl;

import com.client.Client;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.RSInterface;

/**
 * Duel HUD with two names, two health bars and stage text, all driven by the varps below.
 */
public class DuelHudOverlay extends RSInterface {

	public static final int DUEL_OVERLAY = 33469;
	public static final int LEFT_NAME = 33470;
	public static final int RIGHT_NAME = 33471;
	public static final int STAGE_TEXT = 33472;
	public static final int LEFT_BAR = 33473;
	public static final int RIGHT_BAR = 33474;

	// VarPs we listen to
	public static final int VARP_LEFT_COLOR = 1316;
	public static final int VARP_RIGHT_COLOR = 1317;
	/**
	 * Example: current 75 and max 99 give 75 | (99 << 16) = 6,488,139.
	 */
	public static final int VARP_LEFT_HEALTH = 1310; // packed current | (max << 16)
	public static final int VARP_RIGHT_HEALTH = 1311; // packed current | (max << 16)
	public static final int VARP_STAGE_INDEX = 1315; // stage index

	// Layout anchors
	private static int anchorX;
	private static int baseY;
	// Bar sizing
	private static final int barW = 160;
	private static final int barH = 18;

	/** Build the interface once */
	public static void duelOverlay(TextDrawingArea[] tda) {
		RSInterface root = addInterface(DUEL_OVERLAY);
		root.id = DUEL_OVERLAY;
		root.parentID = DUEL_OVERLAY;
		root.interfaceHidden = true; // hidden until needed

		// Names as text
		addTextTDA(LEFT_NAME, "Left", tda, 1, 0xF7FE2E, false, true, DUEL_OVERLAY);
		addTextTDA(RIGHT_NAME, "Right", tda, 1, 0xF7FE2E, true, true, DUEL_OVERLAY);

		// Center stage text
		addTextTDA(STAGE_TEXT, "", tda, 1, 0xFFFFFF, true, true, DUEL_OVERLAY);

		// Health bars
		RSInterface leftBar = addProgressBar(LEFT_BAR, barW, barH, 2221, 10400);
		RSInterface rightBar = addProgressBar(RIGHT_BAR, barW, barH, 2221, 10400);
		leftBar.parentID = DUEL_OVERLAY;
		rightBar.parentID = DUEL_OVERLAY;
		leftBar.fillColor = 0x00FFFF; // default until updated
		leftBar.progressBackColor = 0xC8C8C8;  // Light grey background
		leftBar.progressBackAlpha = 255;       // Fully opaque
		rightBar.fillColor = 0xDED712;
		rightBar.progressBackColor = 0xC8C8C8; // Light grey background
		rightBar.progressBackAlpha = 255;      // Fully opaque

		initBar(leftBar);
		initBar(rightBar);

		// Compute anchors and reserve the child slots
		computeAnchors();
		// Five slots, matching child indexes 0 to 4 in applyChildrenLayout.
		setChildren(5, root);
		// Positions
		applyChildrenLayout(root); // positions for current canvas mode
		// Also hides the children, which addTextTDA and initBar leave visible.
		setVisible(false);
	}

	/** Call on resize to keep the HUD anchored */
	public static void reposition() {
		// Does nothing until duelOverlay has built the root.
		RSInterface root = RSInterface.interfaceCache[DUEL_OVERLAY];
		if (root == null)
			return;

		computeAnchors();
		applyChildrenLayout(root);
	}

	private static void computeAnchors() {
		// Requires Client.instance to be set. In resized mode anchorX keeps its previous value,
		// because the resized layout uses the canvas center instead.
		if (!Client.instance.isResized()) {
			// Fixed mode
			anchorX = 210;
			baseY = 12;
			return;
		}
		baseY = 12;
	}

	private static void applyChildrenLayout(RSInterface root) {
		// Fixed mode uses absolute positions
		if (!Client.instance.isResized()) {
			root.child(0, LEFT_NAME, anchorX - 65, baseY - 2);
			// With anchorX 210: left name 145, right name 235, left bar 95, right bar 260.
			root.child(1, RIGHT_NAME, (anchorX + barW) - 135, baseY - 2);
			root.child(2, LEFT_BAR, (anchorX - 115), baseY + 16);
			root.child(3, RIGHT_BAR, (anchorX) + 50, baseY + 16);
			root.child(4, STAGE_TEXT, 155, baseY + 40);
			return;
		}

		// Resized mode: center horizontally in the game viewport using Client canvas
		// size
		int centerX = Client.canvasWidth / 2;

		// With a canvas width of 765, centerX is 382; the left bar spans 207 to 367 and the right
		// bar starts at 397, leaving 30 px between them.
		int leftBarX = (centerX - 15) - barW; // left bar sits left of center
		int rightBarX = (centerX + 15); // right bar sits right of center

		int leftNameX = leftBarX + 50;
		int rightNameX = rightBarX - 25;
		int stageX = centerX - 100; // reasonable width for stage text

		root.child(0, LEFT_NAME, leftNameX, baseY - 2);
		root.child(1, RIGHT_NAME, rightNameX, baseY - 2);
		root.child(2, LEFT_BAR, leftBarX, baseY + 16);
		root.child(3, RIGHT_BAR, rightBarX, baseY + 16);
		root.child(4, STAGE_TEXT, stageX, baseY + 40);
	}

	private static void initBar(RSInterface bar) {
		// Starts at 1, the same lower bound applyBar enforces.
		bar.maxValue = 1;
		bar.value = 0;
		bar.message = "0/0";
		bar.interfaceHidden = false;
	}

	/** Show/hide the overlay wholesale */
	public static void setVisible(boolean show) {
		RSInterface r = RSInterface.interfaceCache[DUEL_OVERLAY];
		if (r != null) {
			r.interfaceHidden = !show;
		}
		// Apply the same state to each child
		toggleChildHidden(LEFT_NAME, !show);
		toggleChildHidden(RIGHT_NAME, !show);
		toggleChildHidden(STAGE_TEXT, !show);
		toggleChildHidden(LEFT_BAR, !show);
		toggleChildHidden(RIGHT_BAR, !show);
	}

	private static void toggleChildHidden(int id, boolean hidden) {
		RSInterface c = RSInterface.interfaceCache[id];
		if (c != null)
			c.interfaceHidden = hidden;
	}

	/**
	 * Call this from the varp update path whenever a tracked VarP changes.
	 */
	public static void onVarpChange(int id, int value) {
		// Health packed values
		if (id == VARP_LEFT_HEALTH) {
			int cur = value & 0xFFFF;
			// The unsigned shift plus mask keeps a negative packed value from sign-extending; max
			// can be 0 to 65535.
			int max = (value >>> 16) & 0xFFFF;
			applyBar(LEFT_BAR, cur, max);
		} else if (id == VARP_RIGHT_HEALTH) {
			int cur = value & 0xFFFF;
			int max = (value >>> 16) & 0xFFFF;
			applyBar(RIGHT_BAR, cur, max);
		}
		// Stage index
		else if (id == VARP_STAGE_INDEX) {
			// Only show overlay for values 1 through 98
			if (value >= 1 && value < 99) {
				setVisible(true);
			} else {
				setVisible(false);
			}
		}
		// Bar colors (1..5 = colored, else cyan)
		else if (id == VARP_LEFT_COLOR) {
			setBarColor(LEFT_BAR, value);
		} else if (id == VARP_RIGHT_COLOR) {
			setBarColor(RIGHT_BAR, value);
		}
	}

	private static void setBarColor(int barId, int code) {
		RSInterface bar = RSInterface.interfaceCache[barId];
		if (bar == null)
			return;

		// 1=red, 2=blue, 3=green, 4=orange, 5=gold, otherwise cyan
		int color = (code == 1) ? 0xFF0000
				: (code == 2) ? 0x3A7DFF
						: (code == 3) ? 0x3CB043
								: (code == 4) ? 0xFF8C00
										: (code == 5) ? 0xDED712 : 0x00FFFF; // default CYAN
		bar.fillColor = color;
	}

	public static void setStage(String s) {
		RSInterface t = RSInterface.interfaceCache[STAGE_TEXT];
		if (t != null) {
			t.message = (s == null) ? "" : s;
		}
	}

	private static void applyBar(int id, int cur, int max) {
		RSInterface bar = RSInterface.interfaceCache[id];
		if (bar == null)
			return;

		// Clamping: current 120 with max 99 shows 99/99, and max 0 becomes 1.
		if (max < 1)
			max = 1;
		if (cur < 0)
			cur = 0;
		if (cur > max)
			cur = max;

		bar.maxValue = max;
		bar.value = cur;
		bar.message = cur + "/" + max;
	}

	/** Text helper that builds a text child under the given parent */
	private static void addTextTDA(int id, String text, TextDrawingArea[] tda, int idx, int color, boolean centered,
			boolean shadow, int parent) {
		RSInterface rsi = addInterface(id);
		rsi.parentID = parent;
		rsi.id = id;
		rsi.type = 4; // text type
		rsi.atActionType = 0;
		// Fixed 200 px width gives centered text room on both sides.
		rsi.width = 200; // large enough for centered draw
		rsi.height = 14;
		rsi.centerText = centered;
		rsi.textShadow = shadow;
		rsi.textDrawingAreas = tda[idx];
		rsi.textColor = color;
		rsi.message = (text == null) ? "" : text;
		rsi.interfaceHidden = false;
	}
}
