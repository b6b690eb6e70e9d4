/*
 * Enforces chat rules on player chat and commands, reading settings live from the plugin config
 * and the static mute and sound flags in SimpleChat. While chat is muted, players without a bypass
 * or admin permission have their messages and blacklisted commands cancelled and get the muted
 * notice. When chat is not muted and censoring is on, a message with a listed word is cancelled,
 * shown to staff, and answered with the censored notice. Rejections play the error sound when
 * sounds are on.
 */
package me.obrolin.simplechatutils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerListener implements Listener {
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		String message = e.getMessage();
		if(!SimpleChat.isMute()) {
		if(SimpleChat.get().getConfig().getBoolean("censor-enabled")) {	
		// Words are split on single spaces, lowercased, and compared whole against bad-words, so
		// entries must be lowercase and punctuation prevents a match: in "Hi BadWord!" the token
		// "badword!" does not equal "badword".
		for (String word : message.split(" ")) {
        List<String> badWords = SimpleChat.get().getConfig().getStringList("bad-words");
        if((!p.hasPermission("simplechat.bypass.control") && !p.hasPermission("simplechat.admin")) && badWords.contains(word.toLowerCase())) {
        e.setCancelled(true);
        for(Player all : Bukkit.getOnlinePlayers()) {
			if (all.hasPermission("simplechat.mod") || all.hasPermission("simplechat.admin")) {
				// Color codes are translated before the placeholders are filled, so codes typed in
				// the player's own message reach staff as literal text.
				all.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("mod-format")).replace("%player", p.getName()).replace("%msg", message));
			}
		}
        if(SimpleChat.soundOn()) {
        // error-sound must be a Sound constant name, or Sound.valueOf throws
        // IllegalArgumentException.
        p.playSound(p.getLocation(), Sound.valueOf(SimpleChat.get().getConfig().getString("error-sound")), 1, 1);
        }
        for(String s : SimpleChat.get().getConfig().getStringList("censored-message")) {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }     
            // Stops at the first listed word, so staff and the sender are told once per message.
            break;
        }
    }
		}
		} else if(SimpleChat.isMute()) {
        	if(!p.hasPermission("simplechat.bypass.mute") && !p.hasPermission("simplechat.admin")) {
        	e.setCancelled(true);
        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("chat-is-muted")));
        	if(SimpleChat.soundOn()) {
        	p.playSound(p.getLocation(), Sound.valueOf(SimpleChat.get().getConfig().getString("error-sound")), 1, 1);
        	}
        }
		}
	}
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if(SimpleChat.isMute()) {
        	if(!p.hasPermission("simplechat.bypass.mute") && !p.hasPermission("simplechat.admin")) {
        		for(String s : SimpleChat.get().getConfig().getStringList("command-blacklist")) {
        		// The command is lowercased and prefix-matched, so an entry "msg" catches "/MSG
        		// hi" as well as "/msgx"; entries must be lowercase to match.
        		if(e.getMessage().toLowerCase().startsWith("/" + s)) {
        			e.setCancelled(true);
                	p.sendMessage(ChatColor.translateAlternateColorCodes('&', SimpleChat.get().getConfig().getString("chat-is-muted")));
                	if(SimpleChat.soundOn()) {
                	p.playSound(p.getLocation(), Sound.valueOf(SimpleChat.get().getConfig().getString("error-sound")), 1, 1);
                	     }
        	        }
        		}
        }
		}
		
	}
		
	}
