package org.bukkit;

// Stand-in for Bukkit's colours: the codes come from BungeeCord's chat library.
public enum ChatColor {
	AQUA, BLUE, DARK_RED, GOLD, GRAY, GREEN, RED, WHITE, BOLD;

	@Override
	public String toString() {
		return net.md_5.bungee.api.ChatColor.valueOf(name()).toString();
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
