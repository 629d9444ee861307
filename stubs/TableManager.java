// Stands in for the table manager, the server that network play (Networking > "Play as ...
// Over the Network", or a seat name argument) connects to; it does not come with the project.
// It is not part of the program or its build: run it with
//     java stubs/TableManager.java <port> <boards>
// It listens on this machine (127.0.0.1) only, waits for four seats, deals each board at random
// and passes each call and card on to the other seats in the line forms SeatRunner reads. It
// relays only: it plays no seat and checks no more than relaying needs. After the last board it
// closes the connections, so seats started with CLOSE exit.

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TableManager
{
	static final String[] SEATS = {"North", "East", "South", "West"};
	static final String SUITS = "SHDC";
	static final String RANKS = "23456789TJQKA";
	// vulnerability of boards 1 to 16, repeated after that
	static final String[] VULNERABLE = {"Neither", "N/S", "E/W", "Both", "N/S", "E/W", "Both", "Neither",
	                                    "E/W", "Both", "Neither", "N/S", "Both", "Neither", "N/S", "E/W"};

	/** One seat's connection: its requests waiting for an answer and what it has been told. */
	class Seat
	{
		Socket socket;
		PrintWriter out;
		int index = -1;
		String team;
		LinkedList<String> requests = new LinkedList<String>();
		int[] callsGiven = new int[4];
		int[] cardsGiven = new int[4];
		int callsKnown;
		int cardsKnown;

		boolean knowsAll() { return callsKnown == callers.size() && cardsKnown == players.size(); }

		void send(String line)
		{
			System.out.println(SEATS[index] + " < " + line);
			out.println(line);
		}
	}

	int boards;
	Seat[] seats = new Seat[4];
	int board;
	String[] hands = new String[4];
	List<Integer> callers = new ArrayList<Integer>();
	List<String> calls = new ArrayList<String>();
	List<Integer> players = new ArrayList<Integer>();
	List<String> cards = new ArrayList<String>();
	int declarer;
	char trump;
	int promptedAt;

	public static void main(String[] args) throws Exception
	{
		TableManager manager = new TableManager();
		manager.boards = Integer.parseInt(args[1]);
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 4, InetAddress.getLoopbackAddress());
		System.out.println("Table manager stand-in on 127.0.0.1:" + args[0] + ", " + args[1] + " boards");
		while (true) manager.serve(server.accept());
	}

	void serve(Socket socket) throws Exception
	{
		Seat seat = new Seat();
		seat.socket = socket;
		seat.out = new PrintWriter(socket.getOutputStream(), true);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		new Thread(() -> {
			try
			{
				for (String line; (line = in.readLine()) != null; ) receive(seat, line.trim());
			}
			catch (Exception e)
			{
			}
			left(seat);
		}).start();
	}

	synchronized void receive(Seat seat, String line)
	{
		System.out.println((seat.index < 0 ? "?" : SEATS[seat.index]) + " > " + line);
		String[] words = line.split("\\s+");
		if (words[0].equals("Connecting") && line.contains(" as "))
		{
			int index = seatIndex(line.substring(line.indexOf(" as ") + 4).split("\\s+")[0]);
			if (index < 0 || seats[index] != null) { close(seat); return; }
			seat.index = index;
			seat.team = line.substring(line.indexOf('"') + 1, line.lastIndexOf('"'));
			seats[index] = seat;
			seat.send(SEATS[index] + " (\"" + seat.team + "\") seated");
			if (board == 0 && seated()) deal(1);
		}
		else if (seat.index < 0 || words.length < 2) return;
		else if (words[1].equals("ready")) seat.requests.add(line);
		else if (words[1].equals("plays"))
		{
			players.add(seatIndex(words[0]));
			cards.add(line);
			seat.cardsKnown++;
		}
		else if (words[1].matches("bids|passes|doubles|redoubles"))
		{
			callers.add(seatIndex(words[0]));
			calls.add(line);
			seat.callsKnown++;
			if (words[1].equals("bids")) setDeclarer(seatIndex(words[0]), words[2].charAt(1));
		}
		pump();
	}

	/** Answers what can be answered now, prompts the seat on lead and moves on to the next board. */
	void pump()
	{
		if (!seated()) return;
		boolean changed = true;
		while (changed)
		{
			changed = false;
			for (Seat seat : seats)
				while (!seat.requests.isEmpty())
				{
					String answer = answer(seat, seat.requests.getFirst().split("\\s+"));
					if (answer == null) break;
					seat.requests.removeFirst();
					seat.send(answer);
					changed = true;
				}
			int played = cards.size();
			if (auctionOver() && !passedOut() && played < 52 && played % 4 == 0 && promptedAt != played)
			{
				int leader = played == 0 ? (declarer + 1) % 4 : trickWinner(played - 4);
				boolean dummy = leader == (declarer + 2) % 4;
				Seat seat = seats[dummy ? declarer : leader];
				if (seat.knowsAll())
				{
					seat.send(dummy ? "Dummy to lead" : SEATS[leader] + " to lead");
					promptedAt = played;
					changed = true;
				}
			}
			if (auctionOver() && (passedOut() || played == 52) && allKnowAll())
			{
				if (board == boards)
				{
					for (Seat seat : seats) close(seat);
					System.exit(0);
				}
				deal(board + 1);
				for (Seat seat : seats) seat.send("Start of board");
				changed = true;
			}
		}
	}

	/** The answer to a seat's "<Seat> ready for ..." line, or null while it must wait. */
	String answer(Seat seat, String[] words)
	{
		String what = words.length > 3 ? words[3] : "";
		if (what.equals("teams"))
			return "Teams : N/S : \"" + seats[0].team + "\" E/W : \"" + seats[1].team + "\"";
		if (what.equals("start")) return "Start of board";
		if (what.equals("deal"))
			return "Board number " + board + ". Dealer " + SEATS[(board - 1) % 4] + ". "
			       + VULNERABLE[(board - 1) % 16] + " vulnerable.";
		if (what.equals("cards")) return SEATS[seat.index] + "'s cards : " + hands[seat.index];
		if (what.equals("dummy")) return cards.isEmpty() ? null : "Dummy's cards : " + hands[(declarer + 2) % 4];
		if (!what.endsWith("'s") || words.length < 5) return null;
		int other = seatIndex(what.substring(0, what.length() - 2));
		if (other < 0) return null;
		boolean bid = words[4].equals("bid");
		int given = (bid ? seat.callsGiven : seat.cardsGiven)[other];
		String line = nth(bid ? callers : players, bid ? calls : cards, other, given);
		if (line == null) return null;
		if (bid) { seat.callsGiven[other]++; seat.callsKnown++; }
		else { seat.cardsGiven[other]++; seat.cardsKnown++; }
		return line;
	}

	/** The given seat's line number n (from 0), or null if it has not been sent yet. */
	static String nth(List<Integer> who, List<String> lines, int seat, int n)
	{
		for (int i = 0; i < lines.size(); i++)
			if (who.get(i) == seat && n-- == 0) return lines.get(i);
		return null;
	}

	void deal(int number)
	{
		board = number;
		List<String> pack = new ArrayList<String>();
		for (char suit : SUITS.toCharArray())
			for (int rank = 12; rank >= 0; rank--) pack.add("" + RANKS.charAt(rank) + suit);
		Collections.shuffle(pack);
		for (int i = 0; i < 4; i++)
		{
			List<String> hand = pack.subList(13 * i, 13 * i + 13);
			String text = "";
			for (char suit : SUITS.toCharArray())
			{
				String ranks = "";
				for (int rank = 12; rank >= 0; rank--)
					if (hand.contains("" + RANKS.charAt(rank) + suit)) ranks += " " + RANKS.charAt(rank);
				text += suit + (ranks.isEmpty() ? " -" : ranks) + ". ";
			}
			hands[i] = text.trim();
		}
		callers.clear();
		calls.clear();
		players.clear();
		cards.clear();
		promptedAt = -1;
		for (Seat seat : seats)
		{
			seat.callsGiven = new int[4];
			seat.cardsGiven = new int[4];
			seat.callsKnown = 0;
			seat.cardsKnown = 0;
		}
	}

	/** The declarer is the first of the bidding side to name the strain of the last bid. */
	void setDeclarer(int bidder, char strain)
	{
		trump = Character.toUpperCase(strain);
		for (int i = 0; i < calls.size(); i++)
		{
			String[] words = calls.get(i).split("\\s+");
			if (callers.get(i) % 2 == bidder % 2 && words[1].equals("bids")
			    && Character.toUpperCase(words[2].charAt(1)) == trump)
			{
				declarer = callers.get(i);
				return;
			}
		}
	}

	boolean auctionOver()
	{
		int n = calls.size();
		if (n < 4) return false;
		for (int i = n - 3; i < n; i++) if (!calls.get(i).split("\\s+")[1].equals("passes")) return false;
		return true;
	}

	boolean passedOut() { return calls.size() == 4 && calls.get(0).split("\\s+")[1].equals("passes"); }

	/** The seat that won the trick whose first card is card number first. */
	int trickWinner(int first)
	{
		int winner = first;
		for (int i = first + 1; i < first + 4; i++)
		{
			String card = card(i), best = card(winner);
			boolean higher = card.charAt(1) == best.charAt(1) && RANKS.indexOf(card.charAt(0)) > RANKS.indexOf(best.charAt(0));
			if (higher || card.charAt(1) == trump && best.charAt(1) != trump) winner = i;
		}
		return players.get(winner);
	}

	String card(int i) { return cards.get(i).split("\\s+")[2].toUpperCase(); }

	boolean seated()
	{
		for (Seat seat : seats) if (seat == null) return false;
		return true;
	}

	boolean allKnowAll()
	{
		for (Seat seat : seats) if (!seat.knowsAll()) return false;
		return true;
	}

	static int seatIndex(String name)
	{
		for (int i = 0; i < 4; i++) if (SEATS[i].equalsIgnoreCase(name)) return i;
		return -1;
	}

	static void close(Seat seat)
	{
		try { seat.socket.close(); } catch (Exception e) { }
	}

	/** A seat that leaves ends the session: the others could not go on. */
	synchronized void left(Seat seat)
	{
		if (seat.index < 0 || seats[seat.index] != seat) return;
		System.out.println(SEATS[seat.index] + " left");
		for (Seat other : seats) if (other != null) close(other);
		System.exit(0);
	}
}
