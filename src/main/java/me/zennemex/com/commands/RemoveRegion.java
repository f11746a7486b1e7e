/*
 * Deletes the animated region that matches the player's current WorldEdit selection. It builds the
 * region key from the selection's corners and checks it against the stored RegionList. It then
 * clears that key's section under Regions, drops every matching list entry and saves the config.
 * The WorldEdit plugin is looked up again on each call.
 */
package me.zennemex.com.commands;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.List;

import me.zennemex.com.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class RemoveRegion {
	public static WorldEditPlugin we;
	
	public static void removeRegion(CommandSender sender, Command cmd, String label, String[] args, Main plugin) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(Main.errorMessage + "You need to be a player to use this command.");
			return;
		}
		
		Player player = (Player) sender;
		// The usage shows only the subcommand, so any extra argument is rejected.
		if (args.length != 1) {
			player.sendMessage(Main.errorMessage + "Usage: /ab removeregion");
			return;
		}
		
		PluginManager pm = plugin.getServer().getPluginManager();
		// The first loaded WorldEditPlugin found is kept in the shared static field.
		for (Plugin pl : pm.getPlugins()) {
			if (pl instanceof WorldEditPlugin) {
				we = (WorldEditPlugin) pl;
				break;
			}
		} 
		
		Selection sel = we.getSelection(player);
		if(sel == null) {
			player.sendMessage(Main.errorMessage + "You must make a selection first.");
			return;
		}
		Location max = sel.getMaximumPoint();
		Location min = sel.getMinimumPoint();
		
		String worldName = max.getWorld().getName();
		int xMax = max.getBlockX();
		int yMax = max.getBlockY();
		int zMax = max.getBlockZ();
		int xMin = min.getBlockX();
		int yMin = min.getBlockY();
		int zMin = min.getBlockZ();
		// Region key format: xMax;yMax;zMax;world;xMin;yMin;zMin
		String coords = xMax + ";" + yMax + ";" + zMax + ";" + worldName + ";" + xMin + ";" + yMin + ";" + zMin;
		List regionList = plugin.getConfig().getList("RegionList");
		
		if (regionList.contains(coords) == false) {
			player.sendMessage(Main.errorMessage + "That is not an animated region.");
			return;
		}
		
		plugin.getConfig().set("Regions." + coords, null);
		
		for (int i = 0; i < regionList.size(); i++) {
			 if (regionList.toArray()[i].equals(coords)) {
				// Decrementing i rechecks the same index after the list shifts left, so every
				// duplicate entry is removed, not only the first.
				regionList.remove(i--);
			 }
		}
		
		// Writes both the cleared section and the shortened list to disk.
		plugin.saveConfig();
		
		player.sendMessage(ChatColor.GREEN + "Animated Region Removed.");
	}
}
