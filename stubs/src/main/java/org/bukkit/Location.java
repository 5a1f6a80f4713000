// Stand-in for the Bukkit API: a place and facing in a world.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ, float getYaw, float getPitch) {
    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    @Override
    public String toString() {
        return getWorld.getName() + " " + getX + " " + getY + " " + getZ + " yaw " + getYaw + " pitch " + getPitch;
    }
}
