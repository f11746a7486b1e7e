/*
 * Handles /ab create. It requires a player with a single-block WorldEdit selection and checks the
 * interval and block IDs. It then appends the block's x;y;z;world key to BlockList and writes
 * Interval and BlockIDs under Blocks.<key>. ChangeBlocks parses that key and the "type;data " ID
 * strings each tick. RemoveBlock rebuilds the same key to delete the entry.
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

public class CreateBlock {

	/**
	 * Shared static, refilled by scanning the loaded plugins on every call.
	 */
	public static WorldEditPlugin we;
	
	public static void createBlock(CommandSender sender, Command cmd, String label, String[] args, Main plugin){
		
		if((sender instanceof Player) == false){
			sender.sendMessage(Main.errorMessage + "You need to be a player to use this command.");
			return;
		}
		Player player = (Player) sender;
		
		if(args.length < 3){
			player.sendMessage(Main.errorMessage + "Usage /ab create [interval] [blockID] [blockID] ...");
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
		
		Location max = sel.getMaximumPoint();
		Location min = sel.getMinimumPoint();
		
		// Max and min match on all three axes only for a 1x1x1 selection.
		if(max.getBlockX() != min.getBlockX() || max.getBlockY() != min.getBlockY() || max.getBlockZ() != min.getBlockZ()){
			player.sendMessage(Main.errorMessage + "Your selection can only be a 1x1x1 block.");
			return;
		}
		
		for(int i = 1; i < args.length; i++){
			// The first colon is dropped only for validation, so "35:14" passes as 3514; one at
			// either end would leave ChangeBlocks an empty number. A negative interval still passes.
			if(isInt(args[i].replaceFirst(":", "")) == false || args[i].startsWith(":") || args[i].endsWith(":")){
				player.sendMessage(Main.errorMessage + args[i] + " is not a valid block ID or Interval.");
				return;
			}
		}
		// The interval is parsed as written and divides the tick counter in ChangeBlocks.
		if(isInt(args[1]) == false || Integer.parseInt(args[1]) == 0){
			player.sendMessage(Main.errorMessage + args[1] + " is not a valid block ID or Interval.");
			return;
		}
		
		// Key is built from the max point, which equals min here.
		String worldName = max.getWorld().getName();
		int x = max.getBlockX();
		int y = max.getBlockY();
		int z = max.getBlockZ();
		String coords = x + ";" + y + ";" + z + ";" + worldName;
		// The key is added to the fetched list and then saved. Creating the same block twice lists
		// its key twice, while set overwrites its Blocks section.
		List blockList = plugin.getConfig().getList("BlockList");
		blockList.add(coords);
		plugin.getConfig().set("Blocks." + coords + ".Interval", Integer.parseInt(args[1]));
		plugin.getConfig().set("Blocks." + coords + ".BlockIDs", new ArrayList<String>());
		List list = plugin.getConfig().getList("Blocks." + coords + ".BlockIDs");
		// Example: "create 20 1 35:14" stores Interval 20 and IDs "1 " and "35;14 ". Colons become
		// the semicolon that ChangeBlocks splits on.
		for(int i = 2; i < args.length; i++){
			String str = args[i].replace(":", ";") + " ";
			list.add(str);
		}
		plugin.saveConfig();
		player.sendMessage(ChatColor.GREEN + "Animated Block Created.");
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
