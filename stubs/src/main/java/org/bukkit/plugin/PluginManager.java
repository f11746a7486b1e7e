// Stand-in for the Bukkit server API: the loaded plug-ins.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {

	private List<Plugin> plugins = new ArrayList<Plugin>();

	public void addPlugin(Plugin plugin){
		plugins.add(plugin);
	}

	public Plugin[] getPlugins(){
		return plugins.toArray(new Plugin[0]);
	}
}
