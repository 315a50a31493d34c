package com.client;

import com.client.connection.Connection;
import com.client.definitions.ItemDefinition;
import com.client.graphics.interfaces.RSInterface;
import com.client.graphics.interfaces.impl.CryptPlunder;
import com.client.graphics.interfaces.impl.DuelHudOverlay;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The game client: it connects to one server endpoint, applies the server's packets and draws the
 * open interface, the duel HUD and the crypt plunder every frame, all on the event thread.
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
	private final CryptPlunder cryptPlunder = new CryptPlunder(200, 160, 2, 0xFFD700, 255, 0, false, 10,
			new Sprite("Interfaces/CryptPlunder/icon"), new Sprite("Interfaces/CryptPlunder/hover"));
	/** Set by the server's plunder packet, cleared when it closes the open interface */
	private boolean plunderShown;
	private int openInterfaceId = -1;
	private OutputStream out;
	private int mouseX = -1, mouseY = -1;
	/** What the mouse was over in the last drawing of the interfaces */
	private RSInterface hoverButton, hoverGroup, hoverContainer;
	private int hoverSlot;

	public Client() {
		instance = this;
		setPreferredSize(new Dimension(canvasWidth, canvasHeight));
		frame = new BufferedImage(canvasWidth, canvasHeight, BufferedImage.TYPE_INT_RGB);
		RSInterface.unpack(fonts);
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				canvasWidth = getWidth();
				canvasHeight = getHeight();
				frame = new BufferedImage(canvasWidth, canvasHeight, BufferedImage.TYPE_INT_RGB);
				DuelHudOverlay.reposition();
			}
		});
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				mouseX = e.getX();
				mouseY = e.getY();
			}

			/** A left click sends the filled slot or the button under it */
			@Override
			public void mousePressed(MouseEvent e) {
				mouseMoved(e);
				if (e.getButton() != MouseEvent.BUTTON1)
					return;
				drawInterfaces();
				if (hoverGroup != null) {
					stream.createFrame(145);
					stream.writeDWord(hoverGroup.id);
					stream.writeDWord(hoverSlot);
					stream.writeDWord(hoverGroup.inv[hoverSlot]);
				} else if (hoverButton != null) {
					stream.createFrame(185);
					stream.writeDWord(hoverButton.id);
				}
			}

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
				mouseMoved(e);
				drawInterfaces();
				if (hoverContainer != null)
					hoverContainer.scrollPosition = Math.max(0, Math.min(hoverContainer.scrollMax
							- hoverContainer.height, hoverContainer.scrollPosition + e.getWheelRotation() * 30));
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		addMouseWheelListener(mouse);
	}

	/** True when the canvas is not the fixed 765x503 */
	public boolean isResized() {
		return canvasWidth != 765 || canvasHeight != 503;
	}

	/**
	 * Connects to the endpoint whose display name is args[0], WORLD_1 when none is given, and
	 * starts reading packets and drawing frames; an unknown name or a failed connection ends the
	 * program.
	 */
	public void start(String[] args) {
		String name = args.length > 0 ? args[0] : Connection.WORLD_1.name;
		Connection connection = null;
		for (Connection c : Connection.values()) {
			if (c.name.equals(name))
				connection = c;
		}
		if (connection == null) {
			System.err.println("Unknown endpoint " + name + "; the endpoints are "
					+ Arrays.stream(Connection.values()).map(c -> c.name).toList());
			System.exit(1);
		}
		System.out.println("Connecting to " + name + " at " + connection.address + ":" + connection.port);
		try {
			Socket socket = new Socket(connection.address, Integer.parseInt(connection.port));
			out = socket.getOutputStream();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			Thread reader = new Thread(() -> readPackets(in), "packets");
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			System.err.println("Cannot connect to " + name + " at " + connection.address + ":" + connection.port
					+ ": " + e);
			System.exit(1);
		}
		new Timer(20, e -> gameFrame()).start();
	}

	/** Reads packets until the connection ends, each applied on the event thread */
	private void readPackets(DataInputStream in) {
		try {
			while (true) {
				int opcode = in.readUnsignedByte();
				int id = opcode == 2 ? 0 : in.readInt();
				switch (opcode) {
				case 1: // open interface
					EventQueue.invokeLater(() -> openInterfaceId = id);
					break;
				case 2: // close interface
					EventQueue.invokeLater(() -> {
						openInterfaceId = -1;
						plunderShown = false;
					});
					break;
				case 3: // text
					String text = in.readUTF();
					EventQueue.invokeLater(() -> RSInterface.interfaceCache[id].message = text);
					break;
				case 4: // varp
					int value = in.readInt();
					EventQueue.invokeLater(() -> DuelHudOverlay.onVarpChange(id, value));
					break;
				case 5: // items of a group, 0 for an empty slot
					int[] items = new int[in.readInt()];
					for (int i = 0; i < items.length; i++)
						items[i] = in.readInt();
					EventQueue.invokeLater(() -> {
						int[] inv = RSInterface.interfaceCache[id].inv;
						for (int i = 0; i < inv.length; i++)
							inv[i] = i < items.length ? items[i] : 0;
					});
					break;
				case 6: // hide or show a component
					boolean hidden = in.readBoolean();
					EventQueue.invokeLater(() -> RSInterface.interfaceCache[id].setHidden(hidden));
					break;
				case 7: // crypt plunder: the landing index, then the ten items
					int[] plunder = new int[10];
					for (int i = 0; i < plunder.length; i++)
						plunder[i] = in.readInt();
					EventQueue.invokeLater(() -> {
						cryptPlunder.setItems(plunder);
						cryptPlunder.setIndex(id);
						cryptPlunder.init();
						plunderShown = true;
					});
					break;
				default:
					throw new IOException("Unknown packet " + opcode);
				}
			}
		} catch (IOException e) {
			System.err.println("Connection lost: " + e);
		}
	}

	/** Draws one frame, then sends what the frame wrote to stream */
	private void gameFrame() {
		drawInterfaces();
		if (plunderShown)
			cryptPlunder.render((canvasWidth - 200) / 2, 60);
		String action = hoverGroup != null ? hoverGroup.actions[0] : hoverButton != null ? hoverButton.tooltip : null;
		if (action != null)
			fonts[1].drawText(action, 4, 4, 0xFFFFFF, true);
		graphics.dispose();
		repaint();
		if (out == null)
			return;
		try {
			stream.writeTo(out);
			out.flush();
			stream.reset();
		} catch (IOException e) {
			out = null;
		}
	}

	/** Starts a frame with the open interface and the duel HUD, noting what the mouse is over */
	private void drawInterfaces() {
		graphics = frame.createGraphics();
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, canvasWidth, canvasHeight);
		graphics.setClip(0, 0, canvasWidth, canvasHeight);
		hoverButton = hoverGroup = hoverContainer = null;
		if (openInterfaceId != -1)
			drawInterface(RSInterface.interfaceCache[openInterfaceId], 0, 0);
		if (!RSInterface.interfaceCache[DuelHudOverlay.DUEL_OVERLAY].interfaceHidden)
			drawInterface(RSInterface.interfaceCache[DuelHudOverlay.DUEL_OVERLAY], 0, 0);
	}

	/** True when the mouse is inside the clip and the given area */
	private boolean hit(int x, int y, int width, int height) {
		return graphics.getClipBounds().contains(mouseX, mouseY)
				&& new Rectangle(x, y, width, height).contains(mouseX, mouseY);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(frame, 0, 0, null);
	}

	/** Draws the children of rsi at x, y, skipping hidden ones and ones nothing created */
	private void drawInterface(RSInterface rsi, int x, int y) {
		for (int i = 0; i < rsi.children.length; i++) {
			RSInterface child = RSInterface.interfaceCache[rsi.children[i]];
			if (child == null || child.interfaceHidden)
				continue;
			int childX = x + rsi.childX[i];
			int childY = y + rsi.childY[i] - rsi.scrollPosition;
			switch (child.type) {
			case 0:
				if (child.scrollMax > child.height && hit(childX, childY, child.width, child.height))
					hoverContainer = child;
				Shape clip = graphics.getClip();
				graphics.clipRect(childX, childY, child.width, child.height);
				drawInterface(child, childX, childY);
				graphics.setClip(clip);
				break;
			case 2:
				for (int slot = 0; slot < child.inv.length; slot++) {
					int item = child.inv[slot];
					if (item == 0)
						continue;
					int slotX = childX + slot % child.width * (32 + child.invSpritePadX);
					int slotY = childY + slot / child.width * (32 + child.invSpritePadY);
					if (hit(slotX, slotY, 32, 32)) {
						hoverGroup = child;
						hoverSlot = slot;
					}
					Sprite sprite = ItemDefinition.lookup(item).customSpriteLocation != null
							? new Sprite(ItemDefinition.lookup(item).customSpriteLocation)
							: ItemDefinition.getSprite(item, 1, 0);
					sprite.drawSprite(slotX, slotY);
				}
				break;
			case 4:
				if (child.centerText)
					child.textDrawingAreas.drawCenteredText(child.message, childX + child.width / 2, childY,
							child.textColor, child.textShadow);
				else
					child.textDrawingAreas.drawText(child.message, childX, childY, child.textColor, child.textShadow);
				break;
			case 5:
				boolean hover = child.atActionType != 0 && hit(childX, childY, child.width, child.height);
				if (hover)
					hoverButton = child;
				(hover && child.sprite2 != null ? child.sprite2 : child.sprite1).drawSprite(childX, childY);
				break;
			case 9:
				graphics.setColor(new Color(child.progressBackColor | child.progressBackAlpha << 24, true));
				graphics.fillRect(childX, childY, child.width, child.height);
				graphics.setColor(new Color(child.fillColor));
				graphics.fillRect(childX, childY, child.width * child.value / child.maxValue, child.height);
				fonts[0].drawCenteredText(child.message, childX + child.width / 2, childY + 2, 0xFFFFFF, true);
				break;
			}
		}
	}
}
