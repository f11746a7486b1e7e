/*
 * Handles /ab remove. It rebuilds the key of the player's single-block WorldEdit selection in the
 * x;y;z;world layout CreateBlock writes. If BlockList holds that key, it deletes the Blocks
 * section and every matching list entry, then saves.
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

public class RemoveBlock {

	/**
	 * Shared static, refilled by scanning the loaded plugins on every call.
	 */
	public static WorldEditPlugin we;
		
	public static void removeBlock(CommandSender sender, Command cmd, String label, String[] args, Main plugin){
		
		if((sender instanceof Player) == false){
			sender.sendMessage(Main.errorMessage + "You need to be a player to use this command.");
			return;
		}
		Player player = (Player) sender;
		
		// Only the bare subcommand is accepted; any extra argument shows the usage line.
		if(args.length != 1){
			player.sendMessage(Main.errorMessage + "Usage: /ab remove");
			return;
		}
		
		PluginManager pm = plugin.getServer().getPluginManager();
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
		
		String worldName = max.getWorld().getName();
		int x = max.getBlockX();
		int y = max.getBlockY();
		int z = max.getBlockZ();
		// Must equal CreateBlock's key exactly, world name included, or the block counts as not
		// animated.
		String coords = x + ";" + y + ";" + z + ";" + worldName;
		List blockList = plugin.getConfig().getList("BlockList");
		if(blockList.contains(coords) == false){
			player.sendMessage(Main.errorMessage + "That is not an animated block.");
			return;
		}
		// Setting the path to null deletes both Interval and BlockIDs. ChangeBlocks also skips any
		// listed key left without an Interval.
		plugin.getConfig().set("Blocks." + coords, null);
		// Removing by index shifts later entries, so the index steps back to check the one that
		// slid into place.
		for(int i = 0; i < blockList.size(); i++){
			if(blockList.toArray()[i].equals(coords)){
				blockList.remove(i--);
			}
		}
		// The block keeps its current type; only its config entries are removed.
		plugin.saveConfig();
		player.sendMessage(ChatColor.GREEN + "Animated Block Removed.");
	}
}
