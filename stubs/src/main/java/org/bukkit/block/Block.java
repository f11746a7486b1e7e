// Stand-in for the Bukkit server API: a block's type ID and data value.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

	private int typeId;
	private byte data;

	public void setTypeId(int typeId){
		this.typeId = typeId;
		data = 0;
	}

	public void setData(byte data){
		this.data = data;
	}

	public void setType(Material type){
		setTypeId(type.getId());
	}

	public int getTypeId(){
		return typeId;
	}

	public byte getData(){
		return data;
	}
}
