package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

// Stand-in for an online player: prints what it would see, one line each, as "[name where] text".
public class Player implements CommandSender {
	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	// An operator holds every permission, others none.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		show("chat", message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title", title + " | " + subtitle + " | " + fadeIn + ", " + stay + ", " + fadeOut);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	private void show(String where, String text) {
		System.out.println("[" + name + " " + where + "] " + text);
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			show(position.name().toLowerCase().replace('_', ' '), BaseComponent.toPlainText(components));
		}
	}
}
