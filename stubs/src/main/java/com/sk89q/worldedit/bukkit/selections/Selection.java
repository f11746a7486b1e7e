// Stand-in for WorldEdit: the box between two corners, as its per-axis largest and smallest points.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;

public class Selection {

	private Location max;
	private Location min;

	public Selection(Location a, Location b){
		max = new Location(a.getWorld(), Math.max(a.getBlockX(), b.getBlockX()), Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()));
		min = new Location(a.getWorld(), Math.min(a.getBlockX(), b.getBlockX()), Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()));
	}

	public Location getMaximumPoint(){
		return max;
	}

	public Location getMinimumPoint(){
		return min;
	}
}
