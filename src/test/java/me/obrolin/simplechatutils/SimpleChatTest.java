/*
 * Runs the plugin end to end through the org.bukkit Server: each test types lines as "player:
 * text" and compares everything printed to standard output with an expected transcript. start
 * deletes the saved config and redirects System.out before building the server, so each test
 * enables the plugin from the bundled config.yml. stop puts the console back. alice holds
 * simplechat.admin, carol holds simplechat.mod and bob holds nothing, and the expected outputs
 * depend on this.
 */
package me.obrolin.simplechatutils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimpleChatTest {
	/**
	 * Kept so that stop can restore the real console after each test.
	 */
	private static final PrintStream CONSOLE = System.out;
	private final Path config = Path.of("plugins/SimpleChatUtils/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception {
		// Deleting the file first stops a test from seeing a config edited by
		// reloadReadsTheEditedConfig.
		Files.deleteIfExists(config);
		// Player.sendMessage prints to System.out, so this buffer collects every message. UTF-8
		// keeps the § codes intact.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// Each argument is name=permissions, with permissions separated by commas.
		server = new Server("alice=simplechat.admin", "bob", "carol=simplechat.mod");
	}

	@After
	public void stop() {
		System.setOut(CONSOLE);
	}

	private String type(String... lines) {
		// Resetting the buffer drops output from enabling and from earlier calls, so the result
		// holds only these lines.
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void enablingWritesTheBundledConfig() throws Exception {
		// Enabling must leave a file identical to the config.yml resource.
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(config));
	}

	@Test
	public void censorsBadWordsOfPlainPlayersOnly() {
		// bob's message is cancelled: alice and carol see the censored copy, and bob gets the
		// sound and two warnings. alice's identical words pass and are broadcast as a normal chat
		// line.
		assertEquals("""
				[alice] §8[Censored] §7bob: §fyou idiot
				[carol] §8[Censored] §7bob: §fyou idiot
				[bob] (sound ENTITY_VILLAGER_NO)
				[bob] §cYour message was blocked.
				[bob] §7Please keep the chat clean.
				[alice] <alice> you idiot
				[bob] <alice> you idiot
				[carol] <alice> you idiot
				""", type("bob: you idiot", "alice: you idiot"));
	}

	@Test
	public void muteBlocksChatAndBlacklistedCommandsUntilUnmuted() {
		// While chat is muted, both bob's chat and his /msg get the notice and sound, but alice
		// can still talk. The second mute command unmutes.
		assertEquals("""
				[alice] §calice muted the chat.
				[bob] §calice muted the chat.
				[carol] §calice muted the chat.
				[bob] §cChat is muted.
				[bob] (sound ENTITY_VILLAGER_NO)
				[bob] §cChat is muted.
				[bob] (sound ENTITY_VILLAGER_NO)
				[alice] <alice> hi
				[bob] <alice> hi
				[carol] <alice> hi
				[alice] §aalice unmuted the chat.
				[bob] §aalice unmuted the chat.
				[carol] §aalice unmuted the chat.
				[alice] <bob> hi
				[bob] <bob> hi
				[carol] <bob> hi
				""", type("alice: /simplechat mute", "bob: hi", "bob: /msg carol hi", "alice: hi", "alice: /simplechat mute", "bob: hi"));
	}

	@Test
	public void clearSendsBlankLinesToEveryone() {
		// All of alice's lines come before bob's, so each player receives 101 blank lines in turn.
		assertEquals("[alice] \n".repeat(101) + "[bob] \n".repeat(101) + "[carol] \n".repeat(101), type("alice: /simplechat clear"));
	}

	@Test
	public void broadcastSendsTheFormatToEveryone() {
		// bc works like broadcast, and &a becomes §a after the prefix. With no message, only the
		// sender gets the usage reply.
		assertEquals("""
				[alice] §6[Broadcast] §f§aHi there
				[bob] §6[Broadcast] §f§aHi there
				[carol] §6[Broadcast] §f§aHi there
				[alice] §6[Broadcast] §fnews
				[bob] §6[Broadcast] §fnews
				[carol] §6[Broadcast] §fnews
				[alice] §cUse: /simplechat broadcast <msg>
				""", type("alice: /simplechat bc &aHi there", "alice: /simplechat broadcast news", "alice: /simplechat bc"));
	}

	@Test
	public void answersCreditAndArgumentList() {
		// No argument gives the credit line, and help, which is not a listed argument, gets the
		// argument list.
		assertEquals("[alice] §eSimpleChatUtils §7- §eBy ExampleDev\n[alice] §cArgs: [clear, mute, broadcast, reload]\n",
				type("alice: /simplechat", "alice: /simplechat help"));
	}

	@Test
	public void refusesPlayersWithoutPermission() {
		// Each of the four subcommands answers bob with the same refusal.
		assertEquals("[bob] §cYou do not have permission.\n".repeat(4),
				type("bob: /simplechat clear", "bob: /simplechat mute", "bob: /simplechat bc hi", "bob: /simplechat reload"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		// The file is edited before the reload, so the reply text and the blocked word must both
		// come from the file, not from the bundled defaults.
		Files.writeString(config, Files.readString(config).replace("Config reloaded.", "Reloaded.").replace("- idiot", "- jerk"));
		assertEquals("""
				[alice] §aReloaded.
				[alice] §8[Censored] §7bob: §fjerk
				[carol] §8[Censored] §7bob: §fjerk
				[bob] (sound ENTITY_VILLAGER_NO)
				[bob] §cYour message was blocked.
				[bob] §7Please keep the chat clean.
				""", type("alice: /simplechat reload", "bob: jerk"));
	}
}
