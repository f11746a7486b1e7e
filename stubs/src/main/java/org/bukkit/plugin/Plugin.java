// Stand-in for the Bukkit server API: what the server loads.
package org.bukkit.plugin;

public interface Plugin {
}
