/*
 * Reads console lines that either act on the server (stop, op, prefix, join) or run a plugin
 * command as the console or an online player, and prints all output with section-sign colour codes
 * removed.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not part of the plugin: beside a stand-in Vault it loads the plugin that
 * plugin.yml names and plays the server's console on standard input (README.md lists its lines).
 */
public class Server
{

	public final Set<String> ops = new HashSet<String>();
	public final Set<String> banned = new HashSet<String>();
	public Map<String, Object> description;

	private final PrintStream out;
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Chat chat = new Chat();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private JavaPlugin plugin;

	private final CommandSender console = new CommandSender()
	{
		public String getName()
		{
			return "CONSOLE";
		}

		public boolean hasPermission(String node)
		{
			return true;
		}

		public void sendMessage(String message)
		{
			print("[to console] " + message);
		}
	};

	public Server(PrintStream out)
	{
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler()
		{
			public void publish(LogRecord record)
			{
				print("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush()
			{
			}

			public void close()
			{
			}
		});
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(System.out);
		server.start(!Arrays.asList(args).contains("without-chat"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do
		{
			line = in.readLine();
		} while (server.console(line == null ? "stop" : line));
	}

	/**
	 * Loads the plugin; without a chat provider, Vault offers only permissions.
	 */
	public void start(boolean withChat) throws Exception
	{
		Bukkit.setServer(this);
		new File("plugins").mkdir();
		pluginManager.plugins.put("Vault", new Plugin()
		{
		});
		if (withChat)
		{
			servicesManager.register(Chat.class, chat);
		}
		servicesManager.register(Permission.class, new Permission());
		description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
		{
			commands.put((String) name, new PluginCommand());
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		pluginManager.plugins.put((String) description.get("name"), plugin);
		plugin.onEnable();
	}

	/**
	 * Runs one console line; false once the server has stopped.
	 */
	public boolean console(String line)
	{
		String[] words = line.trim().split(" +");
		try
		{
			switch (words[0])
			{
			case "stop":
				pluginManager.disablePlugin(plugin);
				return false;
			case "op":
				ops.add(words[1]);
				break;
			case "prefix":
				chat.prefixes.put(words[1], words[2]);
				break;
			case "join":
				join(words[1]);
				break;
			default:
				CommandSender sender = words[0].startsWith("/") ? console : online.get(words[0]);
				int at = sender == console ? 0 : 1;
				PluginCommand command = words.length > at ? commands.get(words[at].substring(1)) : null;
				if (sender == null || command == null || !words[at].startsWith("/"))
				{
					print("Not an online player and a command: " + line);
				} else if (!plugin.isEnabled())
				{
					print("Its plugin is disabled: " + line);
				} else
				{
					command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace(out);
		}
		return true;
	}

	private void join(String name) throws ReflectiveOperationException
	{
		Player player = new Player(name);
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		pluginManager.callEvent(event);
		// Only PlayerLoginEvent fires here; Bukkit also fires PlayerJoinEvent once the player is
		// in.
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED)
		{
			online.put(name, player);
			print(name + " joined");
		} else
		{
			print("[kick " + name + "] " + event.getKickMessage());
		}
	}

	public void kick(String name, String message)
	{
		// No PlayerKickEvent or PlayerQuitEvent fires here, unlike a kick in Bukkit.
		online.remove(name);
		print("[kick " + name + "] " + message);
	}

	public void print(String message)
	{
		out.println(message.replaceAll("\u00a7.", ""));
	}

	public Logger getLogger()
	{
		return logger;
	}

	/**
	 * Only exact names of online players match here; Bukkit's getPlayer also falls back to a
	 * case-insensitive name prefix.
	 */
	public Player getPlayer(String name)
	{
		return online.get(name);
	}

	public Collection<Player> getOnlinePlayers()
	{
		return online.values();
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public ServicesManager getServicesManager()
	{
		return servicesManager;
	}

}
