/*
 * Drives the AnimatedBlocks plug-in end to end: each test gets a fresh StandInServer over its own
 * temporary folder, feeds it typed lines through say and moves time forward with ticks. Results
 * are checked three ways: the printed replies, the plug-in's in-memory config (BlockList,
 * RegionList and the Blocks and Regions sections keyed by coordinates and world name), and
 * type:data strings read back with block. Selections are made with //pos1 and //pos2 before
 * create, createregion, remove or removeregion. The player starts as an operator and holds every
 * permission until a deop line is sent.
 */
package me.zennemex.com;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server: enabled from plugin.yml, commands typed through the
 * registered /ab executor, tasks run by ticking the scheduler.
 */
class AnimatedBlocksTest {

	/**
	 * The exact text that Command.execute prints when the executor returns false, so a test can
	 * require that nothing else was printed.
	 */
	private static final String USAGE = "Usage: /ab [help|create|createregion|remove|removeregion|showregions]";

	/**
	 * A new folder for each test serves as the plugins folder, so the config ends up at
	 * dir/AnimatedBlocks/config.yml and no state carries over between tests.
	 */
	@TempDir
	File dir;
	private StandInServer server;
	private Main plugin;

	/**
	 * Runs before every test; the plugin.yml resource must be on the test class path, or enable
	 * fails.
	 */
	@BeforeEach
	void enable() throws Exception {
		server = new StandInServer(dir);
		plugin = (Main) server.enable(getClass().getClassLoader());
	}

	/** Handles the typed lines and returns what they printed. */
	private String say(String... lines) throws Exception {
		// Player and console replies both go through System.out.println, so swapping System.out
		// captures them; stack traces from handle go to System.err and are not captured.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try{
			for(String line : lines){
				server.handle(line);
			}
		}finally{
			// Restored in finally so a failing line cannot leave System.out redirected for later
			// tests.
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	/**
	 * Each tick advances the scheduler's counter by one and runs every task that is due, so
	 * ticks(n) simulates n server ticks.
	 */
	private void ticks(int count){
		for(int i = 0; i < count; i++){
			server.getServer().getScheduler().tick();
		}
	}

	/**
	 * World.getBlockAt creates an empty block for an untouched position, so "0:0" means the
	 * position was never changed.
	 */
	private String block(int x, int y, int z){
		Block block = server.getServer().getWorld("world").getBlockAt(x, y, z);
		return block.getTypeId() + ":" + block.getData();
	}

	@Test
	void enableLogsAndWritesAnEmptyConfigOnTheFirstRun() throws Exception {
		List<String> log = new ArrayList<String>();
		Handler handler = new Handler(){
			@Override
			public void publish(LogRecord record){
				log.add(record.getMessage());
			}

			@Override
			public void flush(){
			}

			@Override
			public void close(){
			}
		};
		// Loggers are global, so the handler is attached only around this one enable and removed
		// afterwards so it does not collect messages from other tests.
		Logger.getLogger("AnimatedBlocks").addHandler(handler);
		// A separate subfolder guarantees a genuine first run with no config.yml, since the
		// BeforeEach enable may already have written one into dir.
		new StandInServer(new File(dir, "first")).enable(getClass().getClassLoader());
		Logger.getLogger("AnimatedBlocks").removeHandler(handler);

		assertEquals(Arrays.asList("AnimatedBlocks has been enabled."), log);
		try(InputStream in = new FileInputStream(new File(dir, "first/AnimatedBlocks/config.yml"))){
			Map<String, Object> config = new Yaml().load(in);
			assertEquals(true, config.get("ConfigGenerated"));
			assertEquals(Collections.emptyList(), config.get("BlockList"));
			assertEquals(Collections.emptyList(), config.get("RegionList"));
		}
	}

	@Test
	void restartKeepsStoredBlocks() throws Exception {
		say("//pos1 5 64 5", "//pos2 5 64 5", "/ab create 20 1");
		// A second server on the same folder reads the config.yml that create saved; plugin is
		// reassigned so the checks read the reloaded config.
		plugin = (Main) new StandInServer(dir).enable(getClass().getClassLoader());

		assertEquals(Arrays.asList("5;64;5;world"), plugin.getConfig().getList("BlockList"));
		// Paths split only at dots, so "5;64;5;world" stays one key: Blocks → 5;64;5;world →
		// Interval.
		assertEquals(20, plugin.getConfig().getInt("Blocks.5;64;5;world.Interval"));
	}

	@Test
	void helpShowsTheCommandsOnlyToAdmins() throws Exception {
		String admin = say("/ab");
		assertTrue(admin.contains("AnimatedBlocks") && admin.contains("ExampleDev"));
		assertTrue(admin.contains("/ab showregions"));

		// deop makes hasPermission return false for the player, so help must still name the
		// plug-in but hide the admin commands.
		String player = say("deop", "/ab help");
		assertTrue(player.contains("AnimatedBlocks") && player.contains("ExampleDev"));
		assertFalse(player.contains("/ab create"));
	}

	@Test
	void withoutThePermissionSubcommandsShowOnlyTheUsage() throws Exception {
		say("deop", "//pos1 5 64 5", "//pos2 5 64 5");
		// Exact equality shows that only the usage was printed and no permission message.
		assertEquals(USAGE + "\n", say("/ab create 20 1"));
		assertTrue(plugin.getConfig().getList("BlockList").isEmpty());
	}

	@Test
	void createStoresAndSavesTheBlock() throws Exception {
		String out = say("//pos1 5 64 5", "//pos2 5 64 5", "/ab create 20 1 35:14");

		assertTrue(out.contains("Animated Block Created."));
		assertEquals(Arrays.asList("5;64;5;world"), plugin.getConfig().getList("BlockList"));
		assertEquals(20, plugin.getConfig().getInt("Blocks.5;64;5;world.Interval"));
		// Each ID is stored with a trailing space, and the colon is replaced by a semicolon: 35:14
		// becomes "35;14 ".
		assertEquals(Arrays.asList("1 ", "35;14 "), plugin.getConfig().getList("Blocks.5;64;5;world.BlockIDs"));
		assertTrue(new String(Files.readAllBytes(new File(dir, "AnimatedBlocks/config.yml").toPath()), "UTF-8").contains("5;64;5;world"));
	}

	@Test
	void createAndRemoveRejectWrongInput() throws Exception {
		// Without a leading slash the line is dispatched from the console, which is not a Player.
		assertTrue(say("ab create 20 1").contains("You need to be a player to use this command."));
		assertTrue(say("/ab create 20 1").contains("You must make a selection first."));
		assertTrue(say("//pos1 5 64 5", "//pos2 5 64 5", "/ab create 20").contains("Usage /ab create [interval] [blockID] [blockID] ..."));
		assertTrue(say("/ab create x 1").contains("x is not a valid block ID or Interval."));
		assertTrue(say("/ab create 0 1").contains("0 is not a valid block ID or Interval."));
		assertTrue(say("/ab create 20 35:").contains("35: is not a valid block ID or Interval."));
		assertTrue(say("/ab remove").contains("That is not an animated block."));
		// The selection persists between say calls; pos1 5 64 5 with pos2 6 64 5 now spans 2x1x1.
		assertTrue(say("//pos2 6 64 5", "/ab create 20 1").contains("Your selection can only be a 1x1x1 block."));
		assertTrue(say("/ab remove").contains("Your selection can only be a 1x1x1 block."));
		// None of the rejected inputs may leave an entry behind.
		assertTrue(plugin.getConfig().getList("BlockList").isEmpty());
	}

	@Test
	void createRegionStoresTheSelection() throws Exception {
		// The first createregion is rejected because its interval is 0; only the second one is
		// stored.
		String out = say("//pos1 7 65 6", "//pos2 5 64 5", "/ab createregion 0 89", "/ab createregion 40 89");

		assertTrue(out.contains("0 is not a valid block ID or Interval."));
		assertTrue(out.contains("Animated Region Created."));
		// pos1 is the larger corner here, so the key reads max corner, world, min corner.
		assertEquals(Arrays.asList("7;65;6;world;5;64;5"), plugin.getConfig().getList("RegionList"));
		assertEquals(40, plugin.getConfig().getInt("Regions.7;65;6;world;5;64;5.Interval"));
		assertEquals(Arrays.asList("89 "), plugin.getConfig().getList("Regions.7;65;6;world;5;64;5.BlockIDs"));
	}

	@Test
	void removeDropsEveryEntryOfTheBlock() throws Exception {
		// Creating the same block twice must still be undone by a single remove.
		say("//pos1 5 64 5", "//pos2 5 64 5", "/ab create 20 1", "/ab create 20 1");

		assertTrue(say("/ab remove").contains("Animated Block Removed."));
		assertTrue(plugin.getConfig().getList("BlockList").isEmpty());
		assertNull(plugin.getConfig().get("Blocks.5;64;5;world"));
		assertTrue(say("/ab remove").contains("That is not an animated block."));
	}

	@Test
	void removeRegionDropsEveryEntryOfTheRegion() throws Exception {
		say("//pos1 7 65 6", "//pos2 5 64 5", "/ab createregion 20 1", "/ab createregion 20 1");

		assertTrue(say("/ab removeregion").contains("Animated Region Removed."));
		assertTrue(plugin.getConfig().getList("RegionList").isEmpty());
		assertNull(plugin.getConfig().get("Regions.7;65;6;world;5;64;5"));
		assertTrue(say("/ab removeregion").contains("That is not an animated region."));
	}

	@Test
	void extraArgumentsGiveOnlyTheUsage() throws Exception {
		say("//pos1 2 64 0", "//pos2 0 64 0", "/ab createregion 20 1");

		// Exact equality shows the extra word gets only the usage line, with nothing removed and
		// nothing lit.
		assertEquals(Main.errorMessage + "Usage: /ab removeregion\n", say("/ab removeregion now"));
		assertEquals(Main.errorMessage + "Usage: /ab showregions\n", say("/ab showregions now"));
		assertEquals(1, plugin.getConfig().getList("RegionList").size());
		// Still "0:0", so showregions with an extra argument did not light the region.
		assertEquals("0:0", block(1, 64, 0));
	}

	@Test
	void showRegionsLightsRegionsAndPausesChangesForTenRuns() throws Exception {
		// Sets up a 3x2x2 region (12 blocks) and a single block, both with interval 1.
		say("//pos1 2 65 1", "//pos2 0 64 0", "/ab createregion 1 1", "//pos1 5 64 5", "//pos2 5 64 5", "/ab create 1 35");

		// showregions prints nothing; its effect is only visible in the world.
		assertEquals("", say("/ab showregions"));
		for(int x = 0; x <= 2; x++){
			for(int y = 64; y <= 65; y++){
				for(int z = 0; z <= 1; z++){
					// 89 is the ID of Material.GLOWSTONE, so every block of the region is lit at
					// once.
					assertEquals("89:0", block(x, y, z));
				}
			}
		}
		// After 199 ticks the interval-1 block is still unchanged and the region still lit; two
		// more ticks, 201 in all, let the block become 35:0.
		ticks(199);
		assertEquals("0:0", block(5, 64, 5));
		assertEquals("89:0", block(1, 64, 0));
		ticks(2);
		assertEquals("35:0", block(5, 64, 5));
	}

	@Test
	void blocksAndRegionsChangeOnTicksTheirIntervalDivides() throws Exception {
		// Both the block and the region get interval 2, so the first tick changes nothing and the
		// second applies a change.
		say("//pos1 5 64 5", "//pos2 5 64 5", "/ab create 2 35:14", "//pos1 2 64 0", "//pos2 0 64 0", "/ab createregion 2 1");

		ticks(1);
		assertEquals("0:0", block(5, 64, 5));
		assertEquals("0:0 0:0 0:0", block(0, 64, 0) + " " + block(1, 64, 0) + " " + block(2, 64, 0));
		ticks(1);
		assertEquals("35:14", block(5, 64, 5));
		// Only requires at least one of the three region blocks to be 1:0 after tick 2, not all
		// three.
		assertTrue((block(0, 64, 0) + block(1, 64, 0) + block(2, 64, 0)).contains("1:0"));
	}

	@Test
	void regionChangesOnlyBlocksInsideItsBounds() throws Exception {
		say("//pos1 2 64 0", "//pos2 0 64 0", "/ab createregion 1 1");

		ticks(60);
		// After 60 ticks all three blocks inside the 3x1x1 box have become 1:0.
		assertEquals("1:0 1:0 1:0", block(0, 64, 0) + " " + block(1, 64, 0) + " " + block(2, 64, 0));
		// One position just past each of the six faces of the box from x 0 to 2, y 64, z 0.
		int[][] outside = { { -1, 64, 0 }, { 3, 64, 0 }, { 1, 63, 0 }, { 1, 65, 0 }, { 1, 64, -1 }, { 1, 64, 1 } };
		for(int[] at : outside){
			assertEquals("0:0", block(at[0], at[1], at[2]));
		}
	}

	@Test
	void unknownSubcommandIsReported() throws Exception {
		// startsWith because more text may follow the error line.
		assertTrue(say("/ab dance").startsWith(Main.errorMessage + "That is not a valid command."));
	}
}
