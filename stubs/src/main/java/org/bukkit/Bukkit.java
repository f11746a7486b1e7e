// Stand-in for the Bukkit server API: only what the plug-in calls, written from its callers.
package org.bukkit;

public class Bukkit {

	private static Server server;

	public static Server getServer(){
		return server;
	}

	public static void setServer(Server newServer){
		// Replaces any earlier server. Bukkit throws when a server is already set.
		server = newServer;
	}
}
