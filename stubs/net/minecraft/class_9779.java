// Stand-in for Minecraft's RenderTickCounter, handed to the HUD's parts.
package net.minecraft;

public class class_9779 {}
