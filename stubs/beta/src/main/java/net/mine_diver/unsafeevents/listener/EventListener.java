// Stand-in for unsafeevents' @EventListener.
package net.mine_diver.unsafeevents.listener;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventListener {}
