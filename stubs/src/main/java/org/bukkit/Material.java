// Stand-in for the Bukkit server API: the block types the plug-in names, with their IDs.
package org.bukkit;

public enum Material {
	GLOWSTONE(89);

	private int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
