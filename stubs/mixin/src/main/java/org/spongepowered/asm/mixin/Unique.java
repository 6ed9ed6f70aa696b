// Stand-in for Mixin's @Unique: a member the mixin adds to the target class.
package org.spongepowered.asm.mixin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Unique {}
