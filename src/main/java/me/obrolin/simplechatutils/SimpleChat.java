/*
 * Plugin entry point that holds shared state in statics: the instance returned by get(), the mute
 * flag that ChatCommand toggles and PlayerListener reads, and the sounds flag.
 */
package me.obrolin.simplechatutils;

import me.obrolin.simplechatutils.command.ChatCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleChat extends JavaPlugin {

	private static Plugin pl;
	public static boolean mute;
	public static boolean sounds;

	public static Plugin get() {
		return pl;
	}

	public static Boolean isMute() {
		return mute;
	}
	
	public static boolean soundOn() {
		return sounds;
	}

	public void onEnable() {
		pl = this;
		Bukkit.getServer().getLogger().info("SimpleChatUtils enabled!");
		getConfig();
		saveDefaultConfig();
		// Mute always starts off after an enable.
		mute = false;
		// Read only here, so a later config reload leaves the sounds flag unchanged.
		sounds = SimpleChat.get().getConfig().getBoolean("sounds-enabled");
		Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
		getCommand("simplechat").setExecutor(new ChatCommand());
	}
}
