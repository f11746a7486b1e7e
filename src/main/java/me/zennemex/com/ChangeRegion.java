/*
 * Animates configured cuboid regions. For each key in RegionList whose Interval divides Main.ticks
 * while Main.canChange is true, it parses the key into two corners and a world. It then rewrites a
 * random sample of blocks inside the box with IDs drawn from the region's BlockIDs. It only reads
 * the counter, which ChangeBlocks increments. Main schedules both tasks every tick, so both
 * compare against the same count.
 */
package me.zennemex.com;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;

public class ChangeRegion implements Runnable{

	/**
	 * Held only to read the plugin configuration on each run.
	 */
	private Main plugin;
	
	public ChangeRegion(Main main){
		plugin = main;
	}
	@Override
	public void run() {
		List regionList = plugin.getConfig().getList("RegionList");
		for(int i = 0; i < regionList.size(); i++){
			String coords = (String) regionList.toArray()[i];
			// Regions listed without an Interval entry are skipped.
			if(plugin.getConfig().get("Regions." + coords + ".Interval") != null){
				int interval = plugin.getConfig().getInt("Regions." + coords + ".Interval");
				if(Main.ticks % interval == 0 && Main.canChange == true){
					// coords format: xMax;yMax;zMax;world;xMin;yMin;zMin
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
				
					// A region whose world is not loaded is skipped for this run.
					World world = Bukkit.getServer().getWorld(worldName);
					if(world == null){
						continue;
					}
					// Each span below is at least 1 when every max is no smaller than its min.
					// This holds for keys CreateRegion builds from the selection's maximum and
					// minimum points.
					int xMax = Integer.parseInt(xstrMax);
					int yMax = Integer.parseInt(ystrMax);
					int zMax = Integer.parseInt(zstrMax);
					int xMin = Integer.parseInt(xstrMin);
					int yMin = Integer.parseInt(ystrMin);
					int zMin = Integer.parseInt(zstrMin);
					
					// Block count of the box, counting both corners. Corners (10,5,10) and (8,5,8)
					// give 3 * 1 * 3 = 9.
					int regionSize = (((xMax - xMin) + 1) * ((yMax - yMin) + 1) * ((zMax - zMin) + 1));
					
					Random rand = new Random();
					// Makes regionSize/3 random picks, and a position may be picked more than
					// once. The 9-block example makes 3 picks, and a box under 3 blocks makes
					// none.
					for(int n = 0; n < regionSize / 3; n++){
						int x = rand.nextInt((xMax - xMin) + 1) + xMin;
						int y = rand.nextInt((yMax - yMin) + 1) + yMin;
						int z = rand.nextInt((zMax - zMin) + 1) + zMin;
				
						Block block = world.getBlockAt(x, y, z);
					
						// The same ID list is looked up again for every pick within a run.
						List idList = plugin.getConfig().getList("Regions." + coords + ".BlockIDs");
						int listSize = idList.size();
						int randNum = rand.nextInt(listSize);
					
						String randStr = (String) idList.toArray()[randNum];
						// Removes the trailing space CreateRegion appends to each stored ID before
						// parsing.
						if(randStr.contains(" ")){
							randStr = randStr.replace(" ", "");
						}
						// "type;data" sets both values, and a bare number sets only the type.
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
}
