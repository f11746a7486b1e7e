/*
 * Sends the /ab help screen: a banner line, then credit lines, then the admin subcommands. The
 * subcommands appear only for senders with animatedblocks.admin. CmdExe calls this before its
 * permission check, so every sender sees at least the banner and credits.
 */
package me.zennemex.com.commands;

import me.zennemex.com.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class HelpCmd {

	public static void help(CommandSender sender, Command cmd, String label, String[] args, Main plugin){
		
		// A struck-through run of spaces on each side of the title draws a rule. Its length sets
		// the banner width.
		String spaces = "                     ";
		
		// Starting with "" makes the first + a string concatenation rather than an operation on
		// two ChatColor values.
		sender.sendMessage("" + ChatColor.AQUA + ChatColor.STRIKETHROUGH + spaces + ChatColor.DARK_AQUA + ChatColor.BOLD + " [" + ChatColor.GRAY + "AnimatedBlocks" + ChatColor.DARK_AQUA + ChatColor.BOLD + "] " + ChatColor.AQUA + ChatColor.STRIKETHROUGH + spaces);
		sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "Plugin created by ExampleDev");
		sender.sendMessage(ChatColor.GRAY + "- Find more plugins by the author: https://plugins.example/");
		
		// Same permission CmdExe requires for these subcommands, so the list matches what the
		// sender may run.
		if(sender.hasPermission("animatedblocks.admin")){
			sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "/ab create");
			sender.sendMessage(ChatColor.GRAY + "- Creates a single block region.");
			sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "/ab remove");
			sender.sendMessage(ChatColor.GRAY + "- Removes a single block region.");
			sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "/ab createregion");
			sender.sendMessage(ChatColor.GRAY + "- Creates a large region.");
			sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "/ab removeregion");
			sender.sendMessage(ChatColor.GRAY + "- Removes a large region.");
			sender.sendMessage(ChatColor.AQUA + "✦ " + ChatColor.ITALIC + "/ab showregions");
			sender.sendMessage(ChatColor.GRAY + "- Highlights regions to show where to select.");
		}
	}
}
