package com.client;

import java.io.ByteArrayOutputStream;

/**
 * Outgoing frames: an opcode byte followed by its ints, big-endian, until the client flushes them.
 */
public class Stream extends ByteArrayOutputStream {

	public void createFrame(int opcode) {
		write(opcode);
	}

	public void writeDWord(int i) {
		write(i >> 24);
		write(i >> 16);
		write(i >> 8);
		write(i);
	}
}
