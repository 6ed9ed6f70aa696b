// Stand-in for Forge's RegisterEvent: posted on the mod bus once the mods are constructed.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {}
