// Stand-in for the Bukkit API.
package org.bukkit.plugin;

/**
 * Bukkit's class also carries the service class and a priority; this record has neither.
 */
public record RegisteredServiceProvider<T>(T getProvider, Plugin getPlugin) {
}
