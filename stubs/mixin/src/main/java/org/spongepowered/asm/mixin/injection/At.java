// Stand-in for Mixin's @At: HEAD, TAIL or an INVOKE target.
package org.spongepowered.asm.mixin.injection;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface At { String value(); String target() default ""; }
