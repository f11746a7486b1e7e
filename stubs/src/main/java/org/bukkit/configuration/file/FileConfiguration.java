// Stand-in for the Bukkit server API: a plug-in's config.yml, read on first use; paths split at '.'.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private File file;
	private Map<String, Object> root;

	public FileConfiguration(File file){
		this.file = file;
		if(file.exists()){
			try(InputStream in = new FileInputStream(file)){
				root = new Yaml().load(in);
			}catch(IOException e){
				throw new IllegalStateException("Cannot read " + file, e);
			}
		}
		if(root == null){
			root = new LinkedHashMap<String, Object>();
		}
	}

	/** The map that holds the last key of the path, or null when a section on the way is missing and not created. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create){
		Map<String, Object> map = root;
		for(int i = 0; i < keys.length - 1; i++){
			if(!(map.get(keys[i]) instanceof Map)){
				if(!create){
					return null;
				}
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		return map;
	}

	public Object get(String path){
		String[] keys = path.split("\\.");
		Map<String, Object> map = section(keys, false);
		return map == null ? null : map.get(keys[keys.length - 1]);
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** The stored list itself, so that what is added to it is saved with the rest. */
	public List<?> getList(String path){
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** Sets the value at the path; null removes it. */
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		Map<String, Object> map = section(keys, value != null);
		if(value != null){
			map.put(keys[keys.length - 1], value);
		}else if(map != null){
			map.remove(keys[keys.length - 1]);
		}
	}

	/** No defaults are ever given here, so copying them changes nothing. */
	public FileConfiguration options(){
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy){
		return this;
	}

	public void save(){
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file)){
			new Yaml(options).dump(root, out);
		}catch(IOException e){
			throw new IllegalStateException("Cannot write " + file, e);
		}
	}
}
