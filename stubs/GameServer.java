import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the game server, which is not rebuilt: it listens on 127.0.0.1:43594, prints each
 * frame the client sends, and turns each typed command into one packet for the client. It has no
 * game logic. Commands:
 *   open ID | close | text ID TEXT | varp ID VALUE | items ID ITEM... | hide ID | show ID
 *   plunder INDEX ITEM1 ... ITEM10
 */
public class GameServer {

	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(43594, 1, InetAddress.getByName("127.0.0.1"));
		System.out.println("Listening on 127.0.0.1:43594");
		Socket socket = server.accept();
		System.out.println("Client connected");
		DataInputStream in = new DataInputStream(socket.getInputStream());
		OutputStream out = socket.getOutputStream();
		Thread frames = new Thread(() -> printFrames(in));
		frames.setDaemon(true);
		frames.start();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream packet = new DataOutputStream(bytes);
			try {
				switch (words[0]) {
				case "open":
					packet.writeByte(1);
					packet.writeInt(Integer.parseInt(words[1]));
					break;
				case "close":
					packet.writeByte(2);
					break;
				case "text":
					String[] parts = line.trim().split("\\s+", 3);
					packet.writeByte(3);
					packet.writeInt(Integer.parseInt(words[1]));
					packet.writeUTF(parts.length > 2 ? parts[2] : "");
					break;
				case "varp":
					packet.writeByte(4);
					packet.writeInt(Integer.parseInt(words[1]));
					packet.writeInt(Integer.parseInt(words[2]));
					break;
				case "items":
					packet.writeByte(5);
					packet.writeInt(Integer.parseInt(words[1]));
					packet.writeInt(words.length - 2);
					for (int i = 2; i < words.length; i++)
						packet.writeInt(Integer.parseInt(words[i]));
					break;
				case "hide":
				case "show":
					packet.writeByte(6);
					packet.writeInt(Integer.parseInt(words[1]));
					packet.writeBoolean(words[0].equals("hide"));
					break;
				case "plunder":
					if (words.length != 12)
						throw new IllegalArgumentException("plunder takes an index and ten items");
					packet.writeByte(7);
					for (int i = 1; i < 12; i++)
						packet.writeInt(Integer.parseInt(words[i]));
					break;
				default:
					throw new IllegalArgumentException("unknown command " + words[0]);
				}
			} catch (RuntimeException e) {
				System.out.println("Bad command: " + e.getMessage());
				continue;
			}
			bytes.writeTo(out);
			out.flush();
		}
	}

	/** Prints each client frame: its opcode and its ints */
	private static void printFrames(DataInputStream in) {
		try {
			while (true) {
				int opcode = in.readUnsignedByte();
				int ints = opcode == 124 ? 4 : opcode == 145 ? 3 : opcode == 185 ? 1 : 0;
				StringBuilder frame = new StringBuilder("Frame " + opcode + ":");
				for (int i = 0; i < ints; i++)
					frame.append(' ').append(in.readInt());
				System.out.println(frame);
			}
		} catch (IOException e) {
			System.out.println("Client gone");
		}
	}
}
