/*
 * Plays the server for one started client over a real socket: packets go out in the format
 * readPackets expects, and frames are read back as the client's 20 ms timer flushes its stream.
 * The server socket is opened before start so the client's connect finds it listening.
 */
package com.client;

import static com.client.graphics.interfaces.RSInterface.interfaceCache;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.client.graphics.interfaces.impl.DuelHudOverlay;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** A client started on Local, with this test as its server */
public class ConnectedClientTest {

	private static ServerSocket server;
	private static Client client;
	private static DataInputStream in;
	private static DataOutputStream out;

	@BeforeClass
	public static void connect() throws Exception {
		server = new ServerSocket(43594, 1, InetAddress.getByName("127.0.0.1"));
		client = new Client();
		client.start(new String[] { "Local" });
		Socket socket = server.accept();
		// A missing frame fails the read after ten seconds instead of hanging the test.
		socket.setSoTimeout(10000);
		in = new DataInputStream(socket.getInputStream());
		out = new DataOutputStream(socket.getOutputStream());
	}

	@AfterClass
	public static void close() throws Exception {
		server.close();
	}

	/**
	 * Empty game frames send no bytes, so the next byte is the next frame's opcode; its ints
	 * arrive big-endian, as writeDWord writes them.
	 */
	private static int[] readFrame(int opcode, int ints) throws Exception {
		assertEquals(opcode, in.readUnsignedByte());
		int[] frame = new int[ints];
		for (int i = 0; i < ints; i++)
			frame[i] = in.readInt();
		return frame;
	}

	private static void sendPacket(int opcode, int... ints) throws Exception {
		out.writeByte(opcode);
		for (int i : ints)
			out.writeInt(i);
		out.flush();
	}

	@Test
	public void varpShowsTheDuelHudAndPlunderEndsInFrame124() throws Exception {
		sendPacket(4, DuelHudOverlay.VARP_STAGE_INDEX, 1);
		// Packet 7 reads its first int as the landing index, here 7, then the ten items 1 to 10.
		sendPacket(7, 7, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
		assertArrayEquals(new int[] { 73331, 7, 8, 7 }, readFrame(124, 4));
		EventQueue.invokeAndWait(() -> assertFalse(interfaceCache[DuelHudOverlay.DUEL_OVERLAY].interfaceHidden));
	}

	@Test(timeout = 20000)
	public void clicksSendTheButtonAndTheSlotScrolledIntoView() throws Exception {
		sendPacket(1, 35480);
		sendPacket(5, 35725, 1, 4151);
		// Packet 6 ends in a boolean, which sendPacket cannot write.
		out.writeByte(6);
		out.writeInt(35487);
		out.writeBoolean(true);
		// Packets are applied in order on the event thread, so once the hide shows, the open and
		// items packets sent before it are applied too.
		while (!interfaceCache[35487].interfaceHidden)
			Thread.sleep(10);
		EventQueue.invokeAndWait(() -> {
			// Contribute PC, hidden; Contribute XP; then the list's slot 25, clipped below the list's
			// view until it is scrolled
			click(180, 264);
			click(129, 259);
			click(299, 316);
			// One wheel notch moves the list under the mouse by 30 px, clamped to 0 through
			// scrollMax less height.
			client.dispatchEvent(new MouseWheelEvent(client, MouseEvent.MOUSE_WHEEL, 0, 0, 299, 216, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 10));
			click(299, 216);
		});
		assertArrayEquals(new int[] { 35486 }, readFrame(185, 1));
		assertArrayEquals(new int[] { 35725, 0, 4151 }, readFrame(145, 3));
	}

	private static void click(int x, int y) {
		client.dispatchEvent(new MouseEvent(client, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1,
				false, MouseEvent.BUTTON1));
	}
}
