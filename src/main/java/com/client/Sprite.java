package com.client;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * An image drawn onto the client's frame.
 */
public class Sprite {

	/** Images already read, by name: sprites of custom items are made anew every frame */
	private static final Map<String, BufferedImage> images = new ConcurrentHashMap<>();

	public final BufferedImage image;
	public final int myWidth;
	public final int myHeight;

	/** Loads sprites/name.png from the shipped sprites */
	public Sprite(String name) {
		this(images.computeIfAbsent(name, Sprite::load));
	}

	public Sprite(BufferedImage image) {
		this.image = image;
		myWidth = image.getWidth();
		myHeight = image.getHeight();
	}

	private static BufferedImage load(String name) {
		try (InputStream in = Sprite.class.getResourceAsStream("/sprites/" + name + ".png")) {
			if (in == null)
				throw new IllegalArgumentException("No sprite " + name);
			return ImageIO.read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void drawSprite(int x, int y) {
		Client.instance.graphics.drawImage(image, x, y, null);
	}

	/** Same as drawSprite: the image's own alpha is always kept */
	public void drawAdvancedSprite(int x, int y) {
		drawSprite(x, y);
	}
}
