/*
 * Lists the three server targets the client can pick from, each with a display name, a host and a
 * port kept as text.
 */
package com.client.connection;

public enum Connection {

	/* World 1 */
	WORLD_1("Live", "game.server.example", "43594"),

	/* World 2 */
	WORLD_2("Test", "game.server.example", "43594"),
	
	DEVELOPMENT("Local", "127.0.0.1", "43594");
	
	Connection(String name, String address, String port) {
		this.name = name;
		this.address = address;
		this.port = port;
	}
	
	public final String name;
	public final String address;
	public final String port;
}
