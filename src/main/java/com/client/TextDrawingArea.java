package com.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.List;

/**
 * A font; a colour code such as @whi@ in the text switches colour and is not drawn.
 */
public class TextDrawingArea {

	private static final List<String> NAMES = List.of("red", "gre", "blu", "yel", "cya", "mag", "whi", "bla", "or1",
			"or2", "or3");
	private static final int[] COLOURS = { 0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00, 0x00FFFF, 0xFF00FF, 0xFFFFFF, 0,
			0xFFB000, 0xFF7000, 0xFF3000 };
	private static final String CODE = "@(" + String.join("|", NAMES) + ")@";

	private final Font font;

	public TextDrawingArea(Font font) {
		this.font = font;
	}

	private FontMetrics metrics() {
		return Client.instance.graphics.getFontMetrics(font);
	}

	/** Draws text with its top centre at x, y */
	public void drawCenteredText(String text, int x, int y, int colour, boolean shadow) {
		drawText(text, x - metrics().stringWidth(text.replaceAll(CODE, "")) / 2, y, colour, shadow);
	}

	/** Draws text with its top left at x, y */
	public void drawText(String text, int x, int y, int colour, boolean shadow) {
		Graphics2D g = Client.instance.graphics;
		g.setFont(font);
		y += metrics().getAscent();
		for (String part : text.split("(?=" + CODE + ")")) {
			if (part.matches(CODE + ".*")) {
				colour = COLOURS[NAMES.indexOf(part.substring(1, 4))];
				part = part.substring(5);
			}
			if (shadow) {
				g.setColor(Color.BLACK);
				g.drawString(part, x + 1, y + 1);
			}
			g.setColor(new Color(colour));
			g.drawString(part, x, y);
			x += metrics().stringWidth(part);
		}
	}
}
