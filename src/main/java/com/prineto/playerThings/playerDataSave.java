/*
 * Stores each player's warn level and ban reason in a text file named after the player, under the
 * plugin data folder's Players directory, with one "Key|value" line per field. saveDataFirst
 * writes the defaults Level|0 and Reason|0. The two edit methods change one field by copying every
 * line into a "_TMP.data" sibling file, deleting the original and renaming the copy into its
 * place. The two getters parse a value back out. The constructor must run first, because it sets
 * the static plugin, dir and playerFile that the static methods use.
 */
package com.prineto.playerThings;

import com.prineto.CreeperWarning.CreeperWarningMain;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.bukkit.Bukkit;

public class playerDataSave
{

	/**
	 * Static so the static methods can reach the data folder; it is null until an instance has
	 * been constructed.
	 */
	static CreeperWarningMain plugin;

	static String playerName;
	static File dir, playerFile;

	public playerDataSave(CreeperWarningMain plugin)
	{
		playerDataSave.plugin = plugin;

		dir = new File(plugin.getDataFolder() + File.separator + "Players");

		// Built once, when playerName is still whatever it was before, so later changes to playerName
		// do not move this file.
		playerFile = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + playerName + ".data");

	}

	public static void saveDataFirst(String name)
	{

		playerName = name;
		File f = null;

		// Creates the Players directory on first use.
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		if (!playerFile.exists())
		{

			try
			{

				f = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data");
				f.createNewFile();

			} catch (Exception e)
			{

				e.printStackTrace();

			}

		}

		try
		{
			FileWriter fw = new FileWriter(f, true);
			PrintWriter pw = new PrintWriter(fw);

			// Each default line holds a key and a value separated by a pipe, the format the
			// getters split on.
			pw.println("Level|0");
			pw.println("Reason|0");
			pw.close();

		} catch (IOException e)
		{

			e.printStackTrace();

		}

	}

	public void deleteData()
	{

		// Removes every file in Players, which is the data of all players.
		File[] files = dir.listFiles();

		if (files != null)
		{
			for (File f : files)
			{
				f.delete();
			}
		}

	}

	public boolean hasFile(String name)
	{

		return new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data").exists();

	}

	public void editDataLevel(String name, double totalPoints)
	{

		playerName = name;

		File f = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data");

		try
		{
			// Writes the default lines first if the file is missing, so there is a Level line to
			// replace.
			if(!f.exists()) {
				
				saveDataFirst(name);
				
			}
			
			BufferedReader br = new BufferedReader(new FileReader(f));

			// The temporary name is appended to the full path, so "Steve.data" is copied into
			// "Steve.data_TMP.data".
			FileWriter fw = new FileWriter(new File(f + "_TMP.data"), true);
			PrintWriter pw = new PrintWriter(fw);
			BufferedWriter bw = new BufferedWriter(pw);

			String line;

			while ((line = br.readLine()) != null)
			{

				// Replaces only lines that begin with "Level|"; a totalPoints of 4.0 writes
				// "Level|4.0".
				if (line.startsWith("Level|"))
				{

					pw.println("Level|" + totalPoints);

				} else
				{

					pw.println(line);

				}

			}

			// Closing the outer writer flushes the copied lines through to the temporary file.
			bw.close();
			br.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Deletes the original before renaming, so the temporary copy can take its name.
		f.delete();

		File newData = new File(f + "_TMP.data");
		newData.renameTo(f);

	}

	public static void editBanReason(String name, String reason)
	{

		playerName = name;

		File f = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data");

		try
		{
			if(!f.exists()) {
				
				saveDataFirst(name);
				
			}
			
			BufferedReader br = new BufferedReader(new FileReader(f));

			FileWriter fw = new FileWriter(new File(f + "_TMP.data"), true);
			PrintWriter pw = new PrintWriter(fw);
			BufferedWriter bw = new BufferedWriter(pw);

			String line;

			while ((line = br.readLine()) != null)
			{

				// Matches any line that contains "Reason" anywhere, not only lines that start with
				// it.
				if (line.contains("Reason"))
				{

					pw.println("Reason|" + reason);

				} else
				{

					pw.println(line);

				}

			}

			bw.close();
			br.close();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		f.delete();

		File newData = new File(f + "_TMP.data");
		newData.renameTo(f);

	}

	public String getBanReason(String name)
	{

		try
		{

			File f = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data");

			BufferedReader br = new BufferedReader(new FileReader(f));

			String line;

			StringBuilder readReason = new StringBuilder();

			while ((line = br.readLine()) != null)
			{

				// Split takes a regex, so the pipe is escaped. Every part other than the key is
				// appended with no separator, so "Reason|grief|spam" yields "griefspam".
				String[] parts = line.split("\\|");

				if (parts[0].equalsIgnoreCase("Reason"))
				{
					
					for(int i = 0; i < parts.length; i++) {
						
						if(!parts[i].equalsIgnoreCase("Reason")) {
							
							readReason.append(parts[i]);
							
							// Logs the value built so far, once for each appended part.
							Bukkit.getLogger().warning(readReason.toString());
							
						}
						
					}
					
				}

			}

			br.close();
			
			// If no Reason line is found, the result is just "Banned: ".
			return "Banned: " + readReason.toString();

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return "Error";

	}

	public double getDataLevel(String name)
	{

		try
		{

			File f = new File(plugin.getDataFolder() + File.separator + "Players" + File.separator + name + ".data");

			BufferedReader br = new BufferedReader(new FileReader(f));

			String line;

			StringBuilder readLevel = new StringBuilder();

			while ((line = br.readLine()) != null)
			{

				String[] parts = line.split("\\|");

				// Compares keys without regard to case. "Level|3.5" collects "3.5".
				if (parts[0].equalsIgnoreCase("Level"))
				{
					
					for(int i = 0; i < parts.length; i++) {
						
						if(!parts[i].equalsIgnoreCase("Level")) {
							
							readLevel.append(parts[i]);
							
							Bukkit.getLogger().warning(readLevel.toString());
							
						}
						
					}
					
				}

			}

			br.close();

			// When there is no Level line, parsing the empty text throws, and the method returns
			// 0.0.
			return Double.parseDouble(readLevel.toString());

		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return 0.0;

	}

}
