// Stand-in for StationAPI's BlockRegistryEvent.
package net.modificationstation.stationapi.api.event.registry;

public class BlockRegistryEvent {}
