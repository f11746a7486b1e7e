/*
 * Routes /ab subcommands by their first argument to the static handlers of the commands package.
 * Help comes first and needs no permission. Every other subcommand requires animatedblocks.admin.
 */
package me.zennemex.com.commands;

import me.zennemex.com.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CmdExe implements CommandExecutor{

	private Main plugin;
	
	public CmdExe(Main main){
		plugin = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// A bare /ab shows help too, which also keeps args[0] from being read on an empty array.
		if(args.length == 0 || args[0].equalsIgnoreCase("help")){
			HelpCmd.help(sender, cmd, label, args, plugin);
			return true;
		}else if(!sender.hasPermission("animatedblocks.admin")){
			// Returning false makes Bukkit show the command's usage text from the plugin
			// description.
			return false;
		}else if(args[0].equalsIgnoreCase("create")){
			CreateBlock.createBlock(sender, cmd, label, args, plugin);
			return true;
		}else if(args[0].equalsIgnoreCase("createregion")){
			CreateRegion.createRegion(sender, cmd, label, args, plugin);
			return true;
		}else if(args[0].equalsIgnoreCase("remove")){
			RemoveBlock.removeBlock(sender, cmd, label, args, plugin);
			return true;
		}else if(args[0].equalsIgnoreCase("removeregion")){
			RemoveRegion.removeRegion(sender, cmd, label, args, plugin);
			return true;
		}else if(args[0].equalsIgnoreCase("showregions")){
			ShowRegions.showRegions(sender, cmd, label, args, plugin);
			return true;
		}else{
			// For an unknown subcommand the error is sent and false is also returned, so the usage
			// text follows it.
			sender.sendMessage(Main.errorMessage + "That is not a valid command.");
		}
		return false;
	}
}
