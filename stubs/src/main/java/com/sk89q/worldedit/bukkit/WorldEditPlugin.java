// Stand-in for WorldEdit: each player's two selection corners.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.bukkit.selections.Selection;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldEditPlugin implements Plugin {

	private Map<Player, Location[]> corners = new HashMap<Player, Location[]>();

	/** Sets corner 0 or 1 of the player's selection. */
	public void setCorner(Player player, int corner, Location location){
		if(!corners.containsKey(player)){
			corners.put(player, new Location[2]);
		}
		corners.get(player)[corner] = location;
	}

	/** The player's selection, or null until both corners are chosen. */
	public Selection getSelection(Player player){
		Location[] corner = corners.get(player);
		if(corner == null || corner[0] == null || corner[1] == null){
			return null;
		}
		return new Selection(corner[0], corner[1]);
	}
}
