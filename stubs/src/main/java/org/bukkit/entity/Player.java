// Stand-in for the Bukkit server API: a player; an operator holds every permission.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

	private boolean op = true;

	public void setOp(boolean op){
		this.op = op;
	}

	@Override
	public void sendMessage(String message){
		System.out.println(message);
	}

	@Override
	public boolean hasPermission(String permission){
		// Ignores the name. Bukkit also grants non-operators the permissions that default to true.
		return op;
	}
}
