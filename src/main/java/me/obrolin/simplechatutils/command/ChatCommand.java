/*
 * Handles /simplechat, matching the first argument case-insensitively against clear, mute,
 * broadcast or bc, and reload. Each subcommand needs its own permission or simplechat.admin,
 * otherwise the config's no-permission text is sent. Mute flips SimpleChat's static flag that
 * PlayerListener checks, and reload rereads the config that the listener and these messages use.
 */
package me.obrolin.simplechatutils.command;

import me.obrolin.simplechatutils.SimpleChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatCommand implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("simplechat")) {
			if (args.length == 0) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eSimpleChatUtils &7- &eBy ExampleDev"));
				return true;
			} else if (args[0].equalsIgnoreCase("clear")) {
				if (sender.hasPermission("simplechat.clear") || (sender.hasPermission("simplechat.admin"))) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						// in runs from 0 to 100 inclusive, so each online player gets 101 empty
						// lines, pushing older chat out of view.
						for (int in = 0; in <= 100; in++) {
								p.sendMessage("");
							}
					}
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("no-permission")));
					return true;
				}
			} else if (args[0].equalsIgnoreCase("mute")) {
				if (sender.hasPermission("simplechat.mute") || (sender.hasPermission("simplechat.admin"))) {
					// Toggles the flag and announces the change to everyone, with the sender's
					// name in place of %player; this branch then falls through to the final return
					// true.
					if(SimpleChat.isMute()) {
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("chat-unmuted").replace("%player", sender.getName())));
		        		SimpleChat.mute = false;
					} else if(!SimpleChat.isMute()) {
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("chat-muted").replace("%player", sender.getName())));
						SimpleChat.mute = true;
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("no-permission")));
					return true;
					}
			} else if (args[0].equalsIgnoreCase("broadcast") || (args[0].equalsIgnoreCase("bc"))) {
				if (sender.hasPermission("simplechat.broadcast") || (sender.hasPermission("simplechat.admin"))) {
					if (args.length >= 2) {
						StringBuilder msgb = new StringBuilder();
						// Rejoins the words after the subcommand with single spaces: args ["bc",
						// "hello", "&aworld"] gives "hello &aworld", whose color codes are
						// translated before it replaces %msg in broadcast-format.
						for (int i = 1; i < args.length; i++) {
							msgb.append(args[i]).append(" ");
							}
						String msg = ChatColor.translateAlternateColorCodes('&', msgb.toString().trim());
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
								SimpleChat.get().getConfig().getString("broadcast-format").replace("%msg", msg)));
						return true;
					} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cUse: /simplechat broadcast <msg>"));
					return true;
					}
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("no-permission")));
					return true;
					}
			} else if (args[0].equalsIgnoreCase("reload")) {
				if (sender.hasPermission("simplechat.reload") || (sender.hasPermission("simplechat.admin"))) {
					// The config is reread first, so the reload-message below already comes from
					// the new file.
					SimpleChat.get().reloadConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("reload-message")));
					} else { 
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("no-permission")));
						return true;
					}
			} else if (!args[0].equalsIgnoreCase("clear") || (!args[0].equalsIgnoreCase("mute") || (!args[0].equalsIgnoreCase("broadcast") || (!args[0].equalsIgnoreCase("bc") || (!args[0].equalsIgnoreCase("reload")))))) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cArgs: [clear, mute, broadcast, reload]"));
				return true;
			}
         }
			// Reached when the command name differs, and after mute and a permitted reload;
			// returning true keeps Bukkit from printing the command's usage.
			return true;
	}
}
