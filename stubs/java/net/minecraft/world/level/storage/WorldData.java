// Stand-in for Minecraft's world data: only the world's name.
package net.minecraft.world.level.storage;

public interface WorldData {
    String getLevelName();
}
