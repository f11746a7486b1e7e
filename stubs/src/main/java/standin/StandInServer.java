// Stand-in for the server that hosts the plug-in: loads it from plugin.yml, runs 20 ticks a second
// and takes typed lines from one player and the console (see the README).
package standin;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

	private Server server = new Server();
	private World world = server.getWorld("world");
	private WorldEditPlugin worldEdit = new WorldEditPlugin();
	private Player player = new Player();
	private File pluginsFolder;
	private JavaPlugin plugin;
	private CommandSender console = new CommandSender(){
		@Override
		public void sendMessage(String message){
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission){
			return true;
		}
	};

	public StandInServer(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
		// Bukkit.setServer in Bukkit refuses to replace an existing server and throws; this stub
		// overwrites it, so each new instance becomes the one Bukkit.getServer returns.
		Bukkit.setServer(server);
		server.getPluginManager().addPlugin(worldEdit);
	}

	/** Loads the plug-in whose plugin.yml the class loader holds, and enables it. */
	public JavaPlugin enable(ClassLoader loader) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()));
		server.getPluginManager().addPlugin(plugin);
		// Bukkit calls onLoad on a plug-in before onEnable; here only onEnable is called.
		plugin.onEnable();
		return plugin;
	}

	public Server getServer(){
		return server;
	}

	/** Handles one typed line; false when it stops the server. */
	public boolean handle(String line){
		String[] words = line.trim().split(" +");
		try{
			if(words[0].equals("//pos1") || words[0].equals("//pos2")){
				worldEdit.setCorner(player, words[0].equals("//pos1") ? 0 : 1, new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
				player.sendMessage("Position " + words[0].substring(5) + " set.");
			}else if(words[0].startsWith("/")){
				dispatch(player, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
			}else if(words[0].equals("op") || words[0].equals("deop")){
				player.setOp(words[0].equals("op"));
			}else if(words[0].equals("block")){
				Block block = world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				System.out.println(block.getTypeId() + ":" + block.getData());
			}else if(words[0].equals("stop")){
				return false;
			}else if(!words[0].isEmpty()){
				dispatch(console, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}catch(RuntimeException e){
			e.printStackTrace();
		}
		return true;
	}

	private void dispatch(CommandSender sender, String label, String[] args){
		Command command = plugin.getCommand(label);
		if(command == null){
			sender.sendMessage("Unknown command.");
			return;
		}
		command.execute(sender, label, args);
	}

	/** Usage: java -jar server-standin.jar <plug-in jar>; the plug-in's folder is plugins/<name>/ here. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		StandInServer standIn = new StandInServer(new File("plugins"));
		standIn.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, StandInServer.class.getClassLoader()));
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(){
			@Override
			public void run(){
				try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in))){
					for(String line = in.readLine(); line != null; line = in.readLine()){
						lines.add(line);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		reader.setDaemon(true);
		reader.start();
		while(true){
			long next = System.currentTimeMillis() + 50;
			for(String line = lines.poll(); line != null; line = lines.poll()){
				if(!standIn.handle(line)){
					return;
				}
			}
			standIn.getServer().getScheduler().tick();
			Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
		}
	}
}
