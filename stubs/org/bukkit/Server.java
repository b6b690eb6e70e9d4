// Stand-in for a Minecraft server: enables the plugin that plugin.yml names and plays what players type.
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	public Server(String... players) throws ReflectiveOperationException {
		Bukkit.server = this;
		for (String player : players) {
			String[] parts = player.split("=", 2);
			this.players.put(parts[0], new Player(parts[0], parts.length > 1 ? List.of(parts[1].split(",")) : List.of()));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public void type(String line) {
		String[] parts = line.split(": ", 2);
		Player player = players.get(parts[0]);
		if (player == null || parts.length < 2) {
			return;
		}
		String text = parts[1];
		boolean isCommand = text.startsWith("/");
		// Both events run synchronously on the caller's thread here; Bukkit usually fires chat
		// events off the main thread.
		PlayerEvent event = isCommand ? new PlayerCommandPreprocessEvent(player, text) : new AsyncPlayerChatEvent(player, text);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			return;
		}
		if (!isCommand) {
			Bukkit.broadcastMessage("<" + player.getName() + "> " + text);
			return;
		}
		String[] words = text.substring(1).split(" ");
		Command command = plugin.getCommand(words[0]);
		// A command that plugin.yml does not declare is silently ignored here; a real server runs
		// it or reports it as unknown.
		if (command != null) {
			command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] args) throws ReflectiveOperationException {
		Server server = new Server(args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.type(in.nextLine());
		}
	}
}
