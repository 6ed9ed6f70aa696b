// Stand-in for Mixin's @Shadow: a member that already stands in the target class.
package org.spongepowered.asm.mixin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Shadow {}
