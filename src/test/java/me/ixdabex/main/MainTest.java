package me.ixdabex.main;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.After;
import org.junit.Test;

public class MainTest {
	/**
	 * Expected lead-in of each error or usage line the plug-in sends.
	 */
	static final String PREFIX = ChatColor.GRAY + "[" + ChatColor.GOLD + "ImportantMessage" + ChatColor.GRAY + "]" + ChatColor.WHITE + " " + ChatColor.RED;
	final PrintStream console = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	List<String> type(String... lines) throws Exception {
		// Autoflush makes each println land in the buffer; out is never reset, so seen returns
		// everything printed since the test began.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes("UTF-8")));
		Server.main(new String[] {"alice:op", "bob"});
		return seen();
	}

	List<String> seen() throws Exception {
		// \R splits on any line break; with no output the list holds one empty string.
		return Arrays.asList(out.toString("UTF-8").split("\\R"));
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	@Test
	public void startLogsAndWarnsOnlyWithoutTitleApi() throws Exception {
		List<String> logged = new ArrayList<>();
		Logger logger = Logger.getLogger("iMessage");
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		// With no input lines the run only enables and then disables the plug-in.
		type();
		assertEquals("", out.toString("UTF-8"));
		assertEquals(Arrays.asList("ForceMessage plugin has been enabled.", "ForceMessage plugin has been disabled."), logged);
		Main main = new Main();
		// This Server has loaded no plug-ins, since start is never called on it, and its
		// constructor makes it the server Bukkit hands on to.
		main.init(new Server(), "iMessage");
		main.onEnable();
		assertEquals(3, seen().stream().filter(line -> line.startsWith("iMessage: You don't have installed TitleAPI")).count());
	}

	@Test
	public void helpNeedsPermission() throws Exception {
		List<String> seen = type("alice /imessage", "bob /imessage", "CONSOLE /imessage");
		assertEquals("[alice chat] " + ChatColor.GOLD + "Commands:", seen.get(0));
		// Alice's help fills indices 0 to 5, so bob's refusal lands at 6 and the console's help
		// starts at 7.
		assertEquals(Arrays.asList("[bob chat] " + PREFIX + "No permission.", "[CONSOLE chat] " + ChatColor.GOLD + "Commands:"), seen.subList(6, 8));
	}

	@Test
	public void actionBarReachesEveryPlayer() throws Exception {
		assertEquals(Arrays.asList("[alice action bar] Hello there", "[bob action bar] Hello there",
				"[alice chat] " + PREFIX + "Usage: /imessage ab [message]"), type("alice /imessage ab Hello there", "alice /imessage ab"));
	}

	@Test
	public void titleScalesTimingsAndFallsBackToDefaults() throws Exception {
		String error = "[alice chat] " + PREFIX + "fadeIn,stay,fadeOut must be a number.";
		// Expected timings are the arguments times ten (1 10 2 gives 10, 100, 20); the bad "x"
		// sends alice an error before each player's title, which falls back to 10, 100, 10.
		assertEquals(Arrays.asList("[alice title] Big news |  | 10, 100, 20", "[bob title] Big news |  | 10, 100, 20",
				error, "[alice title] Big |  | 10, 100, 10", error, "[bob title] Big |  | 10, 100, 10",
				"[alice chat] " + PREFIX + "Usage: /imessage title [fadein] [stay] [fadeout] [title]"),
				type("alice /imessage title 1 10 2 Big news", "alice /imessage title 1 x 2 Big", "alice /imessage title 1 10 2"));
	}

	@Test
	public void subtitleLeavesTitleEmpty() throws Exception {
		// Index 1 is bob's line, since alice's title comes first; 2 3 4 become 20, 30, 40.
		assertEquals("[bob title]  | small print | 20, 30, 40", type("alice /imessage subtitle 2 3 4 small print").get(1));
	}

	@Test
	public void chatBroadcastsFramedColouredMessage() throws Exception {
		List<String> bob = new ArrayList<>(Collections.nCopies(7, "[bob chat] "));
		String rule = "[bob chat] " + ChatColor.GOLD + "--------------------------------------------------------------------------------";
		bob.addAll(Arrays.asList(rule, "[bob chat] " + ChatColor.AQUA + "alice>:" + ChatColor.DARK_RED + ChatColor.BOLD + " " + ChatColor.GREEN + "Green text", rule));
		List<String> seen = type("alice /imessage chat &aGreen text", "alice /imessage chat");
		assertEquals(bob, seen.stream().filter(line -> line.startsWith("[bob")).collect(Collectors.toList()));
		// Each player gets ten chat lines, alice at 0 to 9 and bob at 10 to 19, so alice's usage
		// line is index 20.
		assertEquals("[alice chat] " + PREFIX + "Usage: /imessage chat [message]", seen.get(20));
	}
}
