package org.bukkit.command;

// Stand-in for the console or a player: prints what it would see, one line each, as "[name where] text".
public class CommandSender {
	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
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

	protected void show(String where, String text) {
		System.out.println("[" + name + " " + where + "] " + text);
	}
}
