/*
 * Its logger is a plain Logger named after the plug-in, unlike Bukkit's plug-in logger, which
 * prefixes each message.
 */
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's plug-in base class.
public abstract class JavaPlugin {
	private Server server;
	private Logger logger;

	public final void init(Server server, String name) {
		this.server = server;
		this.logger = Logger.getLogger(name);
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
