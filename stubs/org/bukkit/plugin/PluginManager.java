// Stand-in for Bukkit's PluginManager: runs each listener's @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;

public class PluginManager {
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();

	/**
	 * The plugin argument is ignored; Bukkit ties handlers to the plugin and refuses a plugin that
	 * is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(Map.entry(method, listener));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(PlayerEvent event) {
		for (Map.Entry<Method, Listener> handler : handlers) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException e) {
					Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event to " + handler.getKey(), e.getCause());
				}
			}
		}
	}
}
