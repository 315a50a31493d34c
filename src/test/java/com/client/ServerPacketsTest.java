package com.client;

import static com.client.graphics.interfaces.RSInterface.interfaceCache;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.client.graphics.interfaces.impl.DuelHudOverlay;

import java.awt.EventQueue;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class ServerPacketsTest {

	@Test
	public void varpShowsTheDuelHudAndPlunderEndsInFrame124() throws Exception {
		try (ServerSocket server = new ServerSocket(43594, 1, InetAddress.getByName("127.0.0.1"))) {
			Client client = new Client();
			client.start(new String[] { "Local" });
			Socket socket = server.accept();
			socket.setSoTimeout(10000);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			out.writeByte(4);
			out.writeInt(DuelHudOverlay.VARP_STAGE_INDEX);
			out.writeInt(1);
			out.writeByte(7);
			out.writeInt(7);
			for (int item = 1; item <= 10; item++)
				out.writeInt(item);
			out.flush();

			DataInputStream in = new DataInputStream(socket.getInputStream());
			assertEquals(124, in.readUnsignedByte());
			assertArrayEquals(new int[] { 73331, 7, 8, 7 },
					new int[] { in.readInt(), in.readInt(), in.readInt(), in.readInt() });
			EventQueue.invokeAndWait(() -> assertFalse(interfaceCache[DuelHudOverlay.DUEL_OVERLAY].interfaceHidden));
		}
	}
}
