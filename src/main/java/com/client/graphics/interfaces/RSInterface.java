package com.client.graphics.interfaces;

import com.client.Sprite;
import com.client.TextDrawingArea;
import com.client.graphics.interfaces.impl.BingoBoard;
import com.client.graphics.interfaces.impl.DonateItemsInterface;
import com.client.graphics.interfaces.impl.DuelHudOverlay;

/**
 * One interface component, kept in interfaceCache under its id; the helpers below build them.
 */
public class RSInterface {

	public static RSInterface[] interfaceCache = new RSInterface[65535];

	/** Fonts of the last unpack, for the addText form that takes none */
	private static TextDrawingArea[] fonts;

	public int id;
	public int parentID;
	/** 0 container, 2 item group, 4 text, 5 sprite, 9 progress bar */
	public int type;
	/** 0 none, otherwise a button */
	public int atActionType;
	public int width;
	public int height;
	public int scrollMax;
	public int scrollPosition;
	public int textColor;
	public int fillColor;
	public int progressBackColor;
	public int progressBackAlpha;
	public int maxValue;
	public int value;
	public boolean interfaceHidden;
	public boolean centerText;
	public boolean textShadow;
	public String message;
	public String tooltip;
	public TextDrawingArea textDrawingAreas;
	public Sprite sprite1;
	/** Shown instead of sprite1 while the mouse is over the component */
	public Sprite sprite2;
	public int[] children;
	public int[] childX;
	public int[] childY;
	/** Item ids of an item group, 0 for an empty slot */
	public int[] inv;
	public int invSpritePadX;
	public int invSpritePadY;
	public String[] actions;

	/** Builds every interface once, with the client's fonts */
	public static void unpack(TextDrawingArea[] tda) {
		fonts = tda;
		BingoBoard.bingoCards(tda);
		DuelHudOverlay.duelOverlay(tda);
		DonateItemsInterface.get().load();
		configHoverButton1(37302, "Close", "Interfaces/wellofgiving/sprite", 12, 13, 12, 13, false);
	}

	public static RSInterface addInterface(int id) {
		RSInterface rsi = interfaceCache[id] = new RSInterface();
		rsi.id = id;
		rsi.parentID = id;
		rsi.width = 512;
		rsi.height = 334;
		return rsi;
	}

	public static RSInterface addTabInterface(int id) {
		return addInterface(id);
	}

	public static void setChildren(int total, RSInterface rsi) {
		rsi.totalChildren(total);
	}

	public void totalChildren(int total) {
		children = new int[total];
		childX = new int[total];
		childY = new int[total];
	}

	public void child(int index, int id, int x, int y) {
		children[index] = id;
		childX[index] = x;
		childY[index] = y;
	}

	public void setHidden(boolean hidden) {
		interfaceHidden = hidden;
	}

	/** Sprite number spriteIndex of dir, such as Interfaces/Bingo/sprite0 */
	public static void addSprite(int id, int spriteIndex, String dir) {
		addSprite(id, new Sprite(dir + spriteIndex));
	}

	public static RSInterface addSprite(int id, Sprite sprite) {
		RSInterface rsi = addInterface(id);
		rsi.type = 5;
		rsi.sprite1 = sprite;
		rsi.width = sprite.myWidth;
		rsi.height = sprite.myHeight;
		return rsi;
	}

	/**
	 * A button showing sprite enabled, and hover while the mouse is over it; the active state and
	 * its two sprites are not used by any caller, which all pass false.
	 */
	public static void configHoverButton1(int id, String tooltip, String dir, int enabled, int hover,
			int activeEnabled, int activeHover, boolean active) {
		RSInterface rsi = addSprite(id, new Sprite(dir + enabled));
		rsi.sprite2 = new Sprite(dir + hover);
		rsi.atActionType = 1;
		rsi.tooltip = tooltip;
	}

	public static void addButton(int id, Sprite sprite, String tooltip, int type) {
		RSInterface rsi = addSprite(id, sprite);
		rsi.atActionType = type;
		rsi.tooltip = tooltip;
	}

	public static void addText(int id, String text, TextDrawingArea[] tda, int font, int colour, boolean centred,
			boolean shadow) {
		RSInterface rsi = addInterface(id);
		rsi.type = 4;
		rsi.width = 0;
		rsi.height = 14;
		rsi.message = text;
		rsi.textDrawingAreas = tda[font];
		rsi.textColor = colour;
		rsi.centerText = centred;
		rsi.textShadow = shadow;
	}

	public static void addText(int id, int font, int colour, boolean centred, String text) {
		addText(id, text, fonts, font, colour, centred, true);
	}

	/** An item group of width by height slots, each 32 px plus the padding apart */
	public static void addToItemGroup(int id, int width, int height, int padX, int padY, boolean usable,
			String... actions) {
		RSInterface rsi = addInterface(id);
		rsi.type = 2;
		rsi.width = width;
		rsi.height = height;
		rsi.inv = new int[width * height];
		rsi.invSpritePadX = padX;
		rsi.invSpritePadY = padY;
		rsi.actions = actions;
	}

	public static void addInventoryContainer(int id, int width, int height, int padX, int padY, boolean usable,
			String[] actions) {
		addToItemGroup(id, width, height, padX, padY, usable, actions);
	}

	public static RSInterface addProgressBar(int id, int width, int height, int value, int maxValue) {
		RSInterface rsi = addInterface(id);
		rsi.type = 9;
		rsi.width = width;
		rsi.height = height;
		rsi.value = value;
		rsi.maxValue = maxValue;
		return rsi;
	}
}
