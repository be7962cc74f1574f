package com.prineto.CreeperWarning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.prineto.playerThings.WarnLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the plugin through the stand-in server's console, in a working directory under target/ that
 * each test starts empty. playerDataSave keeps the last player name in a static field across servers,
 * so each test uses names of its own.
 */
class CreeperWarningTest
{

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void startServer() throws Exception
	{
		// Files.walk lists a folder before its contents, so reversing the order deletes files
		// first; File.delete leaves a non-empty folder in place.
		if (new File("plugins").exists())
		{
			try (Stream<Path> files = Files.walk(Path.of("plugins")))
			{
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// start hands this server to Bukkit.setServer, so the plugin's static Bukkit calls reach
		// this test's server and not the last test's.
		server = new Server(new PrintStream(output, true));
		server.start(true);
	}

	/**
	 * Clears the buffer first, so the result holds only what these lines printed; earlier output,
	 * such as the enable message, is dropped.
	 */
	private String run(String... lines)
	{
		output.reset();
		for (String line : lines)
		{
			server.console(line);
		}
		return output.toString();
	}

	private static String read(String name) throws Exception
	{
		return Files.readString(Path.of("plugins", "CreeperWarning", name));
	}

	@Test
	void enablesOnStart()
	{
		assertTrue(output.toString().contains("[INFO] CreeperWarning is enabled!"));
	}

	@Test
	void disablesItselfWithoutAChatProvider() throws Exception
	{
		// Dropping the first server's output means the assertFalse below sees only the second
		// start, which must not print the enable message.
		output.reset();
		server = new Server(new PrintStream(output, true));
		server.start(false);
		String out = output.toString() + run("op Nia", "join Nia", "Nia /warn Nia spam");
		assertTrue(out.contains("[INFO] A permission and a chat plugin for Vault are needed!"));
		assertFalse(out.contains("is enabled!"));
		assertTrue(out.contains("Its plugin is disabled: Nia /warn Nia spam"));
	}

	@Test
	void warnTellsBothLogsAndStoresPoints() throws Exception
	{
		String out = run("op Ann", "prefix Ann [Mod]", "join Ann", "join Bo", "Ann /warn Bo spamming chat");
		assertTrue(out.contains("[to Bo] You have been warned by an admin!"));
		assertTrue(out.contains("[to Bo] Reason: spamming chat"));
		assertTrue(out.contains("[to Bo] Warned by: [Mod]Ann"));
		assertTrue(out.contains("[to Ann] [CreeperWarning] Player Bo has been warned!"));
		// The expected log line puts a space after the reason, before the next bar.
		assertTrue(read("WarnLog.txt").startsWith("Bo|spamming chat |Ann|"));
		out = run("Ann /warn Bo griefing");
		assertTrue(out.contains("This player has been warned 1 time(s) before."));
		assertTrue(read("Players/Bo.data").contains("Level|6.0"));
	}

	@Test
	void lookupListsWarnings()
	{
		String out = run("op Cy", "join Cy", "join Di", "Cy /warn Di spam", "Cy /warn Di grief", "Cy /cwlookup Di");
		// Keeps only the text from the last warn confirmation onward, so only the lookup's lines
		// are matched.
		out = out.substring(out.lastIndexOf("has been warned!"));
		assertTrue(out.contains("Warning Number: 1\n[to Cy] Warned Player: Di\n[to Cy] Reason: spam"));
		assertTrue(out.contains("Warning Number: 2\n[to Cy] Warned Player: Di\n[to Cy] Reason: grief"));
		assertFalse(out.contains("Warning Number: 3"));
		assertTrue(run("/cwlookup Di").contains("[to console] Warning Number: 2\n[to console] Warned Player: Di"));
	}

	@Test
	void banKicksAndRefusesWithReasonOnAFreshServer()
	{
		// The data folder must not exist yet, so banning has to work before the plugin has written
		// anything.
		assertFalse(new File("plugins/CreeperWarning").exists());
		String out = run("op Eve", "join Eve", "join Fay", "Eve /cwban Fay cheating");
		assertTrue(out.contains("[kick Fay] cheating"));
		assertEquals(null, Bukkit.getPlayer("Fay"));
		assertTrue(run("join Fay").contains("[kick Fay] Banned: cheating"));
		assertEquals(null, Bukkit.getPlayer("Fay"));
		run("Eve /cwban Zoe hacking");
		assertTrue(run("join Zoe").contains("[kick Zoe] Banned: hacking"));
	}

	@Test
	void loginLoadsSavedLevel() throws Exception
	{
		Files.createDirectories(Path.of("plugins/CreeperWarning/Players"));
		// The file exists before the join, so the 7.5 can only come from reading it at login.
		Files.writeString(Path.of("plugins/CreeperWarning/Players/Gil.data"), "Level|7.5\nReason|0\n");
		run("join Gil");
		assertEquals(7.5, WarnLevel.getPoints(Bukkit.getPlayer("Gil")));
	}

	@Test
	void stopSavesLevels() throws Exception
	{
		run("join Hal");
		// The points are set in memory only; the test expects the stop, which disables the plugin,
		// to write them to disk.
		WarnLevel.setPoints(Bukkit.getPlayer("Hal"), 4.0);
		run("stop");
		assertTrue(read("Players/Hal.data").contains("Level|4.0"));
	}

	@Test
	void formatWipesRecords() throws Exception
	{
		String out = run("op Lee", "join Lee", "join Max", "Lee /warn Max spam", "Lee /warn Max grief", "Lee /cwformat");
		assertTrue(out.contains("[to Lee] [CreeperWarning] All warnings have been wiped!"));
		assertFalse(new File("plugins/CreeperWarning/WarnLog.txt").exists());
		assertEquals(0, new File("plugins/CreeperWarning/Players").list().length);
		assertFalse(WarnLevel.warnLevel.containsKey(Bukkit.getPlayer("Max")));
		assertFalse(run("Lee /cwlookup Max").contains("Warning Number"));
	}

	@Test
	void commandsRefuseBadCalls() throws Exception
	{
		run("op Ivy", "join Ivy", "join Jon", "Ivy /warn Jon spam");
		String log = read("WarnLog.txt");
		assertTrue(run("Ivy /warn Jon").contains("The correct command is /warn <Player> <Reason>"));
		assertTrue(run("Ivy /warn Kim spam").contains("[CreeperWarning] Player not found!"));
		assertFalse(run("Jon /warn Ivy spam").contains("warned"));
		assertTrue(run("/warn Jon spam").contains("[to console] [CreeperWarning] This command my only be run as a player!"));
		assertTrue(run("/cwban Jon spam").contains("This command my only be run as a player!"));
		assertTrue(run("Ivy /cwban").contains("The correct command is /cwban <Player> <Reason>"));
		assertTrue(run("Ivy /cwlookup").contains("The correct command is /cwlookup <Player>"));
		// An unauthorised cwformat prints nothing; the next two checks show that the log and Jon's
		// file are untouched.
		assertEquals("", run("Jon /cwformat"));
		assertEquals(log, read("WarnLog.txt"));
		assertTrue(new File("plugins/CreeperWarning/Players/Jon.data").exists());
	}

}
