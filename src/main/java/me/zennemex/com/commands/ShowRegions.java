/*
 * Fills each stored region with glowstone while holding Main.canChange false for a timed lock.
 * showRegions resets the static timeDiff counter and clears the flag. Each later call to run
 * advances that counter, and the flag is restored when the counter reaches ten. Because the
 * counter is static, every instance and call shares it.
 */
package me.zennemex.com.commands;

import java.util.List;

import me.zennemex.com.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Turns every stored region to glowstone. The scheduled run counts its runs and allows changes
 * again after ten of them.
 */
public class ShowRegions implements Runnable {
	public static int timeDiff;

	 public static void showRegions(CommandSender sender, Command cmd, String label, String[] args, Main plugin) {
		 if(!(sender instanceof Player)) {
				sender.sendMessage(Main.errorMessage + "You need to be a player to use this command.");
				return;
			}
			
			Player player = (Player) sender;
			if (args.length != 1) {
				player.sendMessage(Main.errorMessage + "Usage: /ab showregions");
				return;
			}
			
			// Restarting the count here means a second showRegions call before ten runs extends
			// the lock by a further ten runs.
			timeDiff = 0;
			
			Main.canChange = false;
			
			List list = plugin.getConfig().getList("RegionList");
			
			for(int i = 0; i < list.size(); i++) {
				// Region key format: xMax;yMax;zMax;world;xMin;yMin;zMin
				String coords = (String) list.toArray()[i];
				String xstrMax = coords.substring(0, coords.indexOf(";"));
				String newCoords = coords.substring(coords.indexOf(";") + 1, coords.length());
				String ystrMax = newCoords.substring(0, newCoords.indexOf(";"));
				newCoords = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				String zstrMax = newCoords.substring(0, newCoords.indexOf(";"));
				newCoords = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				String worldName = newCoords.substring(0, newCoords.indexOf(";"));
				newCoords = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				String xstrMin = newCoords.substring(0, newCoords.indexOf(";"));
				newCoords = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				String ystrMin = newCoords.substring(0, newCoords.indexOf(";"));
				String zstrMin = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				
				World world = Bukkit.getServer().getWorld(worldName);
				// Entries whose world is not loaded on this server are skipped and change nothing.
				if(world == null){
					continue;
				}
				int xMax = Integer.parseInt(xstrMax);
				int yMax = Integer.parseInt(ystrMax);
				int zMax = Integer.parseInt(zstrMax);
				int xMin = Integer.parseInt(xstrMin);
				int yMin = Integer.parseInt(ystrMin);
				int zMin = Integer.parseInt(zstrMin);
				// Bounds are inclusive on every axis, so the key 10;70;5;world;0;60;-5 fills 11 x
				// 11 x 11 = 1331 blocks.
				for (int x = xMin; x <= xMax; x++) {
					for (int y = yMin; y <= yMax; y++) {
						for (int z = zMin; z <= zMax; z++) {
							world.getBlockAt(x, y, z).setType(Material.GLOWSTONE);
						}
					}
				}
			}

		 
	}
	
	@Override
	public void run() {
		timeDiff++;
		// Because this is an exact comparison, the flag is set once, on the tenth run after a
		// reset. Later runs keep counting without effect.
		if (timeDiff == 10) {
			Main.canChange = true;
		}
	}
	
}
