// Stand-in for the Bukkit server API: repeating tasks, run in the order they were scheduled.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private long currentTick;
	private List<Runnable> tasks = new ArrayList<Runnable>();
	private List<long[]> times = new ArrayList<long[]>();

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
		tasks.add(task);
		times.add(new long[] { currentTick + delay, period });
		return tasks.size();
	}

	/** Advances one tick and runs each task that is due; a task that throws is printed. */
	public void tick(){
		currentTick++;
		for(int i = 0; i < tasks.size(); i++){
			long[] time = times.get(i);
			if(time[0] <= currentTick){
				time[0] += time[1];
				try{
					tasks.get(i).run();
				}catch(RuntimeException e){
					e.printStackTrace();
				}
			}
		}
	}
}
