// Stand-in for the Bukkit server API: a world that keeps every block it has handed out.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private String name;
	private Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public Block getBlockAt(int x, int y, int z){
		String key = x + "," + y + "," + z;
		if(!blocks.containsKey(key)){
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}
}
