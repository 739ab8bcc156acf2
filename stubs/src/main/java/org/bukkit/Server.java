/*
 * Runs plug-ins from standard input: start loads each plugin.yml on the class path and enables its
 * plug-in, and main dispatches each input line until input ends, then disables them.
 * getPluginManager returns the server itself, unlike Bukkit, where it returns a separate
 * PluginManager.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Minecraft server that loads plug-ins; it is its own plug-in manager.
// Arguments name the online players, "name:op" for an operator; each input line is "<player or CONSOLE> /<command>".
public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<String, JavaPlugin> commands = new HashMap<>();

	public Server(String... players) {
		for (String player : players) {
			String name = player.replace(":op", "");
			this.players.put(name, new Player(name, !name.equals(player)));
		}
		Bukkit.setServer(this);
	}

	// Loads every plug-in whose plugin.yml is on the class path, then enables them all.
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Enumeration<URL> files = getClass().getClassLoader().getResources("plugin.yml");
		while (files.hasMoreElements()) {
			try (InputStream in = files.nextElement().openStream()) {
				Map<String, Object> description = new Yaml().load(in);
				String name = (String) description.get("name");
				JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
				plugin.init(this, name);
				plugins.put(name, plugin);
				Map<String, Object> declared = (Map<String, Object>) description.get("commands");
				if (declared != null) {
					for (String command : declared.keySet()) {
						commands.put(command.toLowerCase(), plugin);
					}
				}
			}
		}
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onEnable();
		}
	}

	public void shutdown() {
		for (JavaPlugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String name = words[0].toLowerCase();
		JavaPlugin plugin = commands.get(name);
		return plugin != null && plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] input = line.trim().split(" ", 2);
			CommandSender sender = input[0].equals("CONSOLE") ? new CommandSender("CONSOLE", true) : server.players.get(input[0]);
			if (sender == null || input.length < 2 || !server.dispatchCommand(sender, input[1].replaceFirst("^/", ""))) {
				System.out.println("Unknown player or command: " + line);
			}
		}
		server.shutdown();
	}
}
