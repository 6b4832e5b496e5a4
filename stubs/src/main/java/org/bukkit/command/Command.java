// Stand-in for the Bukkit API (not the real one): a command a plugin declares in its plugin.yml.
package org.bukkit.command;

public class Command {
	private final String name;
	private CommandExecutor executor;
	/** Sent to the sender when the executor returns false, as plugin.yml's usage. */
	public final String usage;

	/** Runs through the declaring plugin's own onCommand until another executor is set. */
	public Command(String name, CommandExecutor plugin, String usage) {
		this.name = name;
		this.usage = usage;
		this.executor = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
