// Stand-in for Bukkit's Sound: the sound that config.yml's error-sound names.
package org.bukkit;

public enum Sound {
	ENTITY_VILLAGER_NO
}
