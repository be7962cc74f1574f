package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager: the loaded plugins by name, and the listeners that get events.
 */
public class PluginManager
{

	public final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin)
	{
		if (plugins.values().remove(plugin))
		{
			plugin.onDisable();
		}
	}

	/**
	 * The plugin argument is ignored, so disablePlugin leaves these listeners in place, unlike
	 * Bukkit, which unregisters a disabled plugin's handlers.
	 */
	public void registerEvents(Listener listener, Plugin plugin)
	{
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for (Listener listener : listeners)
		{
			for (Method method : listener.getClass().getDeclaredMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
				{
					method.setAccessible(true);
					method.invoke(listener, event);
				}
			}
		}
	}

}
