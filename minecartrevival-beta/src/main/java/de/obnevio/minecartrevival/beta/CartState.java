/*
 * Exposes a cart's class_8 data compound through one accessor, mcr$state.
 */
package de.obnevio.minecartrevival.beta;

import net.minecraft.class_8;

public interface CartState { class_8 mcr$state(); }
