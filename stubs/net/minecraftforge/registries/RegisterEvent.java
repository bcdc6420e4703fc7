// Stand-in for Forge's RegisterEvent (plain, written from the mod's callers).
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {}
