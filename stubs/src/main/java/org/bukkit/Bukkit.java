package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

// Stand-in for Bukkit's API: hands on to the stand-in server.
public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
