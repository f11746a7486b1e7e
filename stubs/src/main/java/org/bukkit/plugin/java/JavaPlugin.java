// Stand-in for the Bukkit server API: the base of a plug-in, set up by the server before onEnable.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	public void init(Server server, PluginDescriptionFile description, File dataFolder){
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()){
			commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
		}
	}

	public void onEnable(){
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	/**
	 * Bukkit returns a PluginLogger that prefixes the plug-in name; this stub returns the plain
	 * JDK logger of that name.
	 */
	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}

	public Server getServer(){
		return server;
	}

	public Command getCommand(String name){
		return commands.get(name);
	}

	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}

	public void saveConfig(){
		getConfig().save();
	}
}
