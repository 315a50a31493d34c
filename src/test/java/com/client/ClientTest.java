/*
 * Checks, without a server, the interfaces a new Client builds through RSInterface.unpack, the
 * duel HUD's answers to varp changes and resizing, and how TextDrawingArea handles colour codes.
 * Each test starts from a new Client, whose constructor sets Client.instance and unpacks the
 * interfaces into the shared static interfaceCache.
 */
package com.client;

import static com.client.graphics.interfaces.RSInterface.interfaceCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.client.graphics.interfaces.RSInterface;
import com.client.graphics.interfaces.impl.DuelHudOverlay;

import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class ClientTest {

	@Before
	public void setUp() {
		// The canvas size is static and the duel test widens it, so it is reset before the
		// constructor sizes its frame from it.
		Client.canvasWidth = 765;
		Client.canvasHeight = 503;
		new Client();
		// The stream is static and shared by every Client, so frames written during earlier tests
		// are dropped.
		Client.stream.reset();
	}

	@Test
	public void bingoBoardHasItsXMarksHiddenOverTheItemSlots() {
		RSInterface bingo = interfaceCache[45436];
		RSInterface grid = interfaceCache[45445];
		assertEquals(34, bingo.children.length);
		assertEquals(25, grid.inv.length);
		for (int slot = 0; slot < 25; slot++) {
			int child = 9 + slot;
			assertTrue(interfaceCache[bingo.children[child]].interfaceHidden);
			// Each hidden mark sits over its slot of the 5-wide grid, placed as drawInterface
			// places item slots: slot 7 is column 2, row 1, so x is 240 plus 2 steps of 32 plus
			// padX.
			assertEquals(240 + slot % 5 * (32 + grid.invSpritePadX), bingo.childX[child]);
			assertEquals(111 + slot / 5 * (32 + grid.invSpritePadY), bingo.childY[child]);
		}
	}

	@Test
	public void donationInterfaceHasItsBasketScrollListAndClose() {
		RSInterface scroll = interfaceCache[35680];
		assertEquals(224, scroll.scrollMax);
		assertEquals(122, scroll.height);
		assertEquals(35727, scroll.children[27]);
		assertEquals(1, interfaceCache[35727].inv.length);
		assertEquals(9, interfaceCache[35580].inv.length);
		assertNotNull(interfaceCache[37302].sprite2);
		for (int child : interfaceCache[35480].children)
			assertTrue(child != 0);
	}

	@Test
	public void duelHudFollowsItsVarps() {
		RSInterface leftBar = interfaceCache[DuelHudOverlay.LEFT_BAR];
		DuelHudOverlay.onVarpChange(1310, 120 | (99 << 16));
		assertEquals("99/99", leftBar.message);
		DuelHudOverlay.onVarpChange(1311, 5);
		assertEquals("1/1", interfaceCache[DuelHudOverlay.RIGHT_BAR].message);

		DuelHudOverlay.onVarpChange(1315, 98);
		assertFalse(interfaceCache[DuelHudOverlay.DUEL_OVERLAY].interfaceHidden || leftBar.interfaceHidden);
		DuelHudOverlay.onVarpChange(1315, 99);
		assertTrue(interfaceCache[DuelHudOverlay.DUEL_OVERLAY].interfaceHidden && leftBar.interfaceHidden);

		DuelHudOverlay.onVarpChange(1316, 1);
		assertEquals(0xFF0000, leftBar.fillColor);
		DuelHudOverlay.onVarpChange(1316, 9);
		assertEquals(0x00FFFF, leftBar.fillColor);

		Client.canvasWidth = 1000;
		DuelHudOverlay.reposition();
		assertEquals(500 - 15 - 160, interfaceCache[DuelHudOverlay.DUEL_OVERLAY].childX[2]);
	}

	@Test
	public void colourCodesSwitchColourAndAreNotDrawn() {
		// With no shadow and the code drawing nothing and taking no width, both texts start at x
		// 0, so each pixel white in the plain text must be red in the coded one and all others
		// black.
		BufferedImage plain = drawText("Hi"), coded = drawText("@red@Hi");
		for (int x = 0; x < plain.getWidth(); x++) {
			for (int y = 0; y < plain.getHeight(); y++)
				assertEquals(plain.getRGB(x, y) == 0xFFFFFFFF ? 0xFFFF0000 : 0xFF000000, coded.getRGB(x, y));
		}
	}

	private static BufferedImage drawText(String text) {
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Client.instance.graphics = image.createGraphics();
		Client.instance.fonts[1].drawText(text, 0, 0, 0xFFFFFF, false);
		return image;
	}
}
