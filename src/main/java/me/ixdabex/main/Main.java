/*
 * Handles one command, /imessage, that pushes text typed by the sender to every online player as
 * an action bar, title, subtitle or framed chat block. On enable, the plugin only checks that
 * TitleAPI is loaded and prints a console warning if it is not; it keeps running either way.
 * onCommand picks a mode from the first argument and checks that mode's permission. It then joins
 * the remaining words with spaces and sends the result to each player. The prefix and noPex fields
 * are shared by all usage, error and permission replies.
 */
package me.ixdabex.main;

import com.connorlinfoot.titleapi.TitleAPI;

import me.ixdabex.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Gray-bracketed gold tag prepended to usage, error and permission replies so they read as
	 * coming from this plugin.
	 */
	String prefix = ChatColor.GRAY + "[" + ChatColor.GOLD + "ImportantMessage" + ChatColor.GRAY + "]" + ChatColor.WHITE + " ";
	String noPex = ChatColor.RED + "No permission.";

	/**
	 * Single place that builds the refusal text, used by every mode when the sender lacks that
	 * mode's permission.
	 */
	public void noPermission(CommandSender sender) {
		sender.sendMessage(prefix + noPex);
	}

	@Override
	public void onEnable() {
		getLogger().info("ForceMessage plugin has been enabled.");
		// The title and subtitle branches call TitleAPI directly, so this check only warns in the
		// console; enabling continues whatever the result.
		if (getServer().getPluginManager().getPlugin("TitleAPI") == null) {
			System.out.println("-------------------------------------------------");
			System.out.println(
					"iMessage: You don't have installed TitleAPI plugin. Please install it from: https://www.spigotmc.org/resources/titleapi-1-8-1-9-1-10-1-11.1325/");
			System.out.println("-------------------------------------------------");
			System.out.println("-------------------------------------------------");
			System.out.println(
					"iMessage: You don't have installed TitleAPI plugin. Please install it from: https://www.spigotmc.org/resources/titleapi-1-8-1-9-1-10-1-11.1325/");
			System.out.println("-------------------------------------------------");
			System.out.println("-------------------------------------------------");
			System.out.println(
					"iMessage: You don't have installed TitleAPI plugin. Please install it from: https://www.spigotmc.org/resources/titleapi-1-8-1-9-1-10-1-11.1325/");
			System.out.println("-------------------------------------------------");
		}
	}

	@Override
	public void onDisable() {
		getLogger().info("ForceMessage plugin has been disabled.");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[]) {
		if (cmd.getName().equalsIgnoreCase("imessage")) {
			// A bare /imessage shows the help list, but only to senders with imessage.help.
			if (args.length == 0) {
				if (sender.hasPermission("imessage.help")) {
					sender.sendMessage(ChatColor.GOLD + "Commands:");
					sender.sendMessage(ChatColor.RED + "/imessage     Main command");
					sender.sendMessage(ChatColor.BLUE + "/imessage ab [message]     Sends message to action bar.");
					sender.sendMessage(ChatColor.GREEN + "/imessage title     Title command");
					sender.sendMessage(ChatColor.GREEN + "/imessage subtitle     Subitle command");
					sender.sendMessage(ChatColor.GREEN + "/imessage chat     Sends message to chat");
				} else {
					noPermission(sender);
				}
				return true;
			}
			if (args[0].equalsIgnoreCase("ab")) {
				if (sender.hasPermission("imessage.actionbar.send")) {
					// A length of 1 means only "ab" was typed, so there is no message to send.
					if (args.length == 1) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /imessage ab [message]");
						return true;
					}
					// Words from index 1 on are joined with a trailing space each, and trim
					// removes the last one: "ab hello world" becomes "hello world".
					StringBuilder str = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						str.append(args[i] + " ");
					}
					for (Player player : Bukkit.getOnlinePlayers()) {
						Utils.sendActionBar(player, str.toString().trim());
					}
					return true;
				} else {
					noPermission(sender);
				}
			}
			if (args[0].equalsIgnoreCase("title")) {
				if (sender.hasPermission("imessage.title.send")) {
					// Five arguments are the minimum: the subcommand, three timings and at least
					// one word of title, as in "title 1 3 1 Welcome".
					if (args.length < 5) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /imessage title [fadein] [stay] [fadeout] [title]");
						return true;
					}
					StringBuilder title = new StringBuilder();
					// Index 4 is the first title word because indexes 1 to 3 hold the timings.
					for (int i = 4; i < args.length; i++) {
						title.append(args[i] + " ");
					}
					for (Player player : Bukkit.getOnlinePlayers()) {
						int fi = 0;
						int s = 0;
						int fo = 0;
						try {
							fi = Integer.parseInt(args[1]);
							s = Integer.parseInt(args[2]);
							fo = Integer.parseInt(args[3]);
						} catch (NumberFormatException e) {
							// Fall back to default timings when the given values are not numbers
							fi = 1;
							s = 10;
							fo = 1;
							sender.sendMessage(prefix + ChatColor.RED + "fadeIn,stay,fadeOut must be a number.");
						}
						// TitleAPI takes times in ticks, so each entered unit is scaled to 10
						// ticks. A stay of 3 gives 30 ticks, and the fallback stay of 10 gives
						// 100.
						TitleAPI.sendTitle(player, fi * 10, s * 10, fo * 10, title.toString().trim(), "");
					}
					return true;
				} else {
					noPermission(sender);
				}
			}
			if (args[0].equalsIgnoreCase("subtitle")) {
				if (sender.hasPermission("imessage.subtitle.send")) {
					if (args.length < 5) {
						sender.sendMessage(
								prefix + ChatColor.RED + "Usage: /imessage subtitle [fadein] [stay] [fadeout] [title]");
						return true;
					}
					StringBuilder subtitle = new StringBuilder();
					for (int i = 4; i < args.length; i++) {
						subtitle.append(args[i] + " ");
					}
					for (Player player : Bukkit.getOnlinePlayers()) {
						int fi = 0;
						int s = 0;
						int fo = 0;
						try {
							fi = Integer.parseInt(args[1]);
							s = Integer.parseInt(args[2]);
							fo = Integer.parseInt(args[3]);
						} catch (NumberFormatException e) {
							// Fall back to default timings when the given values are not numbers
							fi = 1;
							s = 10;
							fo = 1;
							sender.sendMessage(prefix + ChatColor.RED + "fadeIn,stay,fadeOut must be a number.");
						}
						// An empty title string is passed so that only the subtitle line shows;
						// the timing rules are the same as in the title branch.
						TitleAPI.sendTitle(player, fi * 10, s * 10, fo * 10, "", subtitle.toString().trim());
					}
					return true;
				} else {
					noPermission(sender);
				}
			}
			if (args[0].equalsIgnoreCase("chat")) {
				if (sender.hasPermission("imessage.chat.send")) {
					// At least one message word must follow "chat".
					if (args.length < 2) {
						sender.sendMessage(prefix + ChatColor.RED + "Usage: /imessage chat [message]");
						return true;
					}
					StringBuilder msg = new StringBuilder();
					for (int i = 1; i < args.length; i++) {
						msg.append(args[i] + " ");
					}
					// Empty lines push older chat up so the message stands out
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(
							ChatColor.GOLD + "--------------------------------------------------------------------------------");
					// Colour codes written with & are translated only in the message, not in the
					// sender name. A code such as &a in the message replaces the bold dark red
					// from that point on.
					Bukkit.broadcastMessage(ChatColor.AQUA + sender.getName() + ">:" + ChatColor.DARK_RED + ChatColor.BOLD
							+ " " + ChatColor.translateAlternateColorCodes('&', msg.toString().trim()));
					Bukkit.broadcastMessage(
							ChatColor.GOLD + "--------------------------------------------------------------------------------");
					return true;
				} else {
					noPermission(sender);
				}
			}
		}
		// Reached for any other command name or an unknown first argument, which is accepted
		// silently with no reply.
		return true;
	}
}
