/*
 * Animates single configured blocks. On each run it walks the coordinate keys in BlockList. For
 * each entry whose Interval divides the shared tick counter, and only while Main.canChange is
 * true, it parses the key back into a location. It then sets that block to an ID picked at random
 * from the entry's BlockIDs. CreateBlock writes both the key and the ID strings, so the two
 * classes must agree on the semicolon layout.
 */
package me.zennemex.com;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Runs every tick; bumps the shared tick counter once per tick, so intervals are in ticks.
 */
public class ChangeBlocks implements Runnable{

	/**
	 * Held only to read the plugin configuration on each run.
	 */
	private Main plugin;
	
	public ChangeBlocks(Main main){
		plugin = main;
	}
	@Override
	public void run() {
		Main.ticks++;
		// The config is read again on every run, so entries saved by the commands take effect on
		// the next tick.
		List blockList = plugin.getConfig().getList("BlockList");
		for(int i = 0; i < blockList.size(); i++){
			String coords = (String) blockList.toArray()[i];
			// A key listed in BlockList but lacking an Interval is skipped instead of failing.
			if(plugin.getConfig().get("Blocks." + coords + ".Interval") != null){
				int interval = plugin.getConfig().getInt("Blocks." + coords + ".Interval");
				// Example: with Interval 20 the block changes when the counter reaches 20, 40, 60
				// and so on.
				if(Main.ticks % interval == 0 && Main.canChange == true){
					// coords format: x;y;z;world
					String xstr = coords.substring(0, coords.indexOf(";"));
					String newCoords = coords.substring(coords.indexOf(";") + 1, coords.length());
					String ystr = newCoords.substring(0, newCoords.indexOf(";"));
					newCoords = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
					String zstr = newCoords.substring(0, newCoords.indexOf(";"));
					String worldName = newCoords.substring(newCoords.indexOf(";") + 1, newCoords.length());
				
					// A block whose world is not loaded is skipped.
					World world = Bukkit.getServer().getWorld(worldName);
					if(world == null){
						continue;
					}
					int x = Integer.parseInt(xstr);
					int y = Integer.parseInt(ystr);
					int z = Integer.parseInt(zstr);
				
					Block block = world.getBlockAt(x, y, z);
				
					List idList = plugin.getConfig().getList("Blocks." + coords + ".BlockIDs");
					int listSize = idList.size();
					Random rand = new Random();
					// nextInt(listSize) gives an index from 0 to listSize-1; three stored IDs give
					// 0, 1 or 2.
					int randNum = rand.nextInt(listSize);
				
					String randStr = (String) idList.toArray()[randNum];
					// CreateBlock appends a trailing space to every stored ID, so it is removed
					// before parsing.
					if(randStr.contains(" ")){
						randStr = randStr.replace(" ", "");
					}
					// An entry such as "35;14" sets type 35 and data 14, while a bare number sets
					// only the type.
					if(randStr.contains(";")){
						String begin = randStr.substring(0, randStr.indexOf(";"));
						String end = randStr.substring(randStr.indexOf(";") + 1, randStr.length());
						block.setTypeId(Integer.parseInt(begin));
						block.setData((byte) Integer.parseInt(end));
					}else{
						block.setTypeId(Integer.parseInt(randStr));
					}
				}
			}
		}
	}
}
