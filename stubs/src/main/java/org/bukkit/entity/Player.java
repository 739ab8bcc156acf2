/*
 * Prints titles and spigot messages to standard output instead of sending them to a game client.
 */
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

// Stand-in for an online player.
public class Player extends CommandSender {
	public Player(String name, boolean op) {
		super(name, op);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		show("title", title + " | " + subtitle + " | " + fadeIn + ", " + stay + ", " + fadeOut);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			show(position.name().toLowerCase().replace('_', ' '), BaseComponent.toPlainText(components));
		}
	}
}
