// Stand-in for the Bukkit server API: chat format codes, written as the section sign and a code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), RED('c'), BOLD('l');

	private char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00A7" + code;
	}
}
