// Stand-in for Minecraft's client player: the game is in a world.
package net.minecraft;

public class class_746 {}
