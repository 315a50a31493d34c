package com.client.definitions;

import com.client.Sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Item definitions from the shipped items.txt. getSprite is a plain stand-in for the item model
 * renderer, which is not rebuilt: it draws a box with the item id on it.
 */
public class ItemDefinition {

	private static final ItemDefinition PLAIN = new ItemDefinition();
	private static final Map<Integer, ItemDefinition> definitions = load();
	private static final Map<Integer, Sprite> sprites = new HashMap<>();

	/** Sprite name of a custom item, null for the others */
	public String customSpriteLocation;

	private static Map<Integer, ItemDefinition> load() {
		Map<Integer, ItemDefinition> map = new HashMap<>();
		try (BufferedReader in = new BufferedReader(
				new InputStreamReader(ItemDefinition.class.getResourceAsStream("/items.txt")))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] parts = line.trim().split("\\s+", 2);
				if (parts[0].isEmpty() || parts[0].startsWith("#"))
					continue;
				ItemDefinition definition = new ItemDefinition();
				definition.customSpriteLocation = parts.length > 1 ? parts[1] : null;
				map.put(Integer.parseInt(parts[0]), definition);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return map;
	}

	public static ItemDefinition lookup(int id) {
		return definitions.getOrDefault(id, PLAIN);
	}

	/** Stand-in for the model renderer: a blank 32x32 box with the item id written on it */
	public static Sprite getSprite(int id, int amount, int border) {
		return sprites.computeIfAbsent(id, key -> {
			BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setColor(new Color(0x5A5245));
			g.fillRect(0, 0, 32, 32);
			g.setColor(Color.WHITE);
			g.drawRect(0, 0, 31, 31);
			g.setFont(g.getFont().deriveFont(9f));
			g.drawString(String.valueOf(id), 2, 19);
			g.dispose();
			return new Sprite(image);
		});
	}
}
