// Stand-in for Minecraft's ScoreboardObjective: its name.
package net.minecraft;

public record class_266(String name) {}
