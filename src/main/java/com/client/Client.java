package com.client;

import com.client.graphics.interfaces.RSInterface;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The game client: its fonts, interfaces and frame.
 */
public class Client extends JPanel {

	public static Client instance;
	/** Frames for the server, sent once per game frame */
	public static Stream stream = new Stream();
	public static int canvasWidth = 765;
	public static int canvasHeight = 503;

	public final TextDrawingArea[] fonts = { new TextDrawingArea(new Font(Font.SANS_SERIF, Font.PLAIN, 11)),
			new TextDrawingArea(new Font(Font.SANS_SERIF, Font.PLAIN, 12)),
			new TextDrawingArea(new Font(Font.SANS_SERIF, Font.BOLD, 12)) };
	/** What sprites and texts draw on: the frame being built */
	public Graphics2D graphics;
	private BufferedImage frame;

	public Client() {
		instance = this;
		setPreferredSize(new Dimension(canvasWidth, canvasHeight));
		frame = new BufferedImage(canvasWidth, canvasHeight, BufferedImage.TYPE_INT_RGB);
		graphics = frame.createGraphics();
		RSInterface.unpack(fonts);
	}

	/** True when the canvas is not the fixed 765x503 */
	public boolean isResized() {
		return canvasWidth != 765 || canvasHeight != 503;
	}
}
