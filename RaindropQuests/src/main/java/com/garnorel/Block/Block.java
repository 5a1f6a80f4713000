package com.garnorel.Block;

/**
 * A block position the plug-in keeps: its world and coordinates.
 */
public record Block(String world, int x, int y, int z) {
}
