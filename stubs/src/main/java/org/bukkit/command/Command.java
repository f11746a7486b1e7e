// Stand-in for the Bukkit server API: a command from plugin.yml and the executor set for it.
package org.bukkit.command;

public class Command {

	private String usage;
	private CommandExecutor executor;

	public Command(String usage){
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender is shown the usage. */
	public void execute(CommandSender sender, String label, String[] args){
		if(!executor.onCommand(sender, this, label, args)){
			// Sent as written, whereas Bukkit's plug-in command first replaces <command> with the
			// label.
			sender.sendMessage(usage);
		}
	}
}
