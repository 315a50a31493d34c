package net.runelite.client;

import com.client.Client;

import javax.swing.JFrame;

/**
 * Stand-in for the RuneLite host program, which no registry serves: it only opens a resizable
 * window holding a new Client and starts it with the arguments it was given.
 */
public class RuneLite {

	public static void main(String[] args) throws Exception {
		Client client = new Client();
		JFrame frame = new JFrame("Client");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(client);
		frame.pack();
		frame.setVisible(true);
		client.start(args);
	}
}
