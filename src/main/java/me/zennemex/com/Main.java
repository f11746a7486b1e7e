/*
 * Plugin entry point that resets the shared static state, schedules the three repeating tasks,
 * wires the /ab command and seeds the config. The tasks and command handlers read and write the
 * public static fields directly. Those fields act as global state while the plugin runs.
 */
package me.zennemex.com;

import java.util.ArrayList;
import java.util.logging.Logger;

import me.zennemex.com.commands.CmdExe;
import me.zennemex.com.commands.ShowRegions;

import org.bukkit.ChatColor;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Incremented only by ChangeBlocks; both change tasks test intervals against it with modulo.
	 */
	public static int ticks;
	public static String errorMessage = ChatColor.DARK_RED + "" + ChatColor.BOLD + "ERROR: " + ChatColor.RED;
	/**
	 * Gate checked by both change tasks before altering any block.
	 */
	public static boolean canChange;
	
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
	    Logger logger = this.getLogger();
	    logger.info(pdfFile.getName() + " has been enabled.");
	    
	    PluginManager pm = getServer().getPluginManager();
	    
	    // Counter and gate are reset before the tasks are scheduled, so intervals count from zero.
	    ticks = 0;
	    canChange = true;
	    ShowRegions.timeDiff = 0;
	    
	    // A delay and period of 1 runs both change tasks every tick, while ShowRegions runs every
	    // 20 ticks.
	    getServer().getScheduler().scheduleSyncRepeatingTask(this, new ChangeBlocks(this), 1, 1);
	    getServer().getScheduler().scheduleSyncRepeatingTask(this, new ChangeRegion(this), 1, 1);
	    getServer().getScheduler().scheduleSyncRepeatingTask(this, new ShowRegions(), 20, 20);
	    
	    registerCommands();
	    registerEvents(pm);
	    // Runs after scheduling, but scheduled tasks first run a tick later, after onEnable has
	    // returned, so the lists exist by then.
	    registerConfig();
	}
	
	public void registerCommands(){
		getCommand("ab").setExecutor(new CmdExe(this));
	}
	
	public void registerEvents(PluginManager pm){
	}
	
	public void registerConfig(){
		// ConfigGenerated marks a config that was already seeded, so existing lists and sections
		// survive restarts.
		if(getConfig().get("ConfigGenerated") == null){
			getConfig().set("ConfigGenerated", true);
			getConfig().set("BlockList", new ArrayList<String>());
			getConfig().set("RegionList", new ArrayList<String>());
			
			getConfig().set("Blocks", null);
			getConfig().set("Regions", null);
		}
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
