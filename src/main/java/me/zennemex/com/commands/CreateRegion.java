/*
 * Handles /ab createregion. It requires a player with a WorldEdit selection of any size and checks
 * the interval and block IDs. It stores the region key xMax;yMax;zMax;world;xMin;yMin;zMin in
 * RegionList with Interval and BlockIDs under Regions.<key>. ChangeRegion reads these fields back
 * in exactly that order every tick, so the layout here and there must change together.
 */
package me.zennemex.com.commands;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.ArrayList;
import java.util.List;

import me.zennemex.com.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class CreateRegion {

	/**
	 * Shared static, refilled by scanning the loaded plugins on every call.
	 */
	public static WorldEditPlugin we;
	
	public static void createRegion(CommandSender sender, Command cmd, String label, String[] args, Main plugin){
		
		if((sender instanceof Player) == false){
			sender.sendMessage(Main.errorMessage + "You need to be a player to use this command.");
			return;
		}
		Player player = (Player) sender;
		
		if(args.length < 3){
			player.sendMessage(Main.errorMessage + "Usage /ab createregion [interval] [blockID] [blockID] ...");
			return;
		}
		
		PluginManager pm = plugin.getServer().getPluginManager();
		// Finds WorldEdit among the loaded plugins by its type.
		for(Plugin pl : pm.getPlugins()){
			if (pl instanceof WorldEditPlugin) {
		    	we = (WorldEditPlugin) pl;
		    	break;
		    }
		}
		
		
		Selection sel = we.getSelection(player);
		
		if(sel == null){
			player.sendMessage(Main.errorMessage + "You must make a selection first.");
			return;
		}
		
		for(int i = 1; i < args.length; i++){
			// The first colon is stripped only for this check, so "35:14" validates as 3514; one
			// at either end would leave ChangeRegion an empty number.
			if(isInt(args[i].replaceFirst(":", "")) == false || args[i].startsWith(":") || args[i].endsWith(":")){
				player.sendMessage(Main.errorMessage + args[i] + " is not a valid block ID or Interval.");
				return;
			}
		}
		// The interval is parsed as written and divides the tick counter in ChangeRegion.
		if(isInt(args[1]) == false || Integer.parseInt(args[1]) == 0){
			player.sendMessage(Main.errorMessage + args[1] + " is not a valid block ID or Interval.");
			return;
		}
		
		// Unlike CreateBlock, a selection of any size is accepted, and its corners are read only
		// after the arguments pass.
		Location max = sel.getMaximumPoint();
		Location min = sel.getMinimumPoint();
		
		String worldName = max.getWorld().getName();
		int xMax = max.getBlockX();
		int yMax = max.getBlockY();
		int zMax = max.getBlockZ();
		int xMin = min.getBlockX();
		int yMin = min.getBlockY();
		int zMin = min.getBlockZ();
		// Max corner, then world, then min corner: the exact order ChangeRegion splits on.
		String coords = xMax + ";" + yMax + ";" + zMax + ";" + worldName + ";" + xMin + ";" + yMin + ";" + zMin;
		List regionList = plugin.getConfig().getList("RegionList");
		// A region created twice has its key listed twice, while its Regions section is
		// overwritten.
		regionList.add(coords);
		plugin.getConfig().set("Regions." + coords + ".Interval", Integer.parseInt(args[1]));
		plugin.getConfig().set("Regions." + coords + ".BlockIDs", new ArrayList<String>());
		List list = plugin.getConfig().getList("Regions." + coords + ".BlockIDs");
		// Example: "createregion 40 1 35:14" stores Interval 40 and IDs "1 " and "35;14 ".
		for(int i = 2; i < args.length; i++){
			String str = args[i].replace(":", ";") + " ";
			list.add(str);
		}
		plugin.saveConfig();
		player.sendMessage(ChatColor.GREEN + "Animated Region Created.");
	}
	
	/**
	 * False for any string Integer.parseInt rejects, including an empty one or one outside the int
	 * range.
	 */
	private static boolean isInt(String string){
	    try {
	        Integer.parseInt(string);
	        return true;
	    } catch (NumberFormatException nfe) {
	    	return false;
	    }
	}
}
