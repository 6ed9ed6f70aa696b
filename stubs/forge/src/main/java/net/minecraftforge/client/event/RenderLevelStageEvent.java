// Stand-in for Forge's RenderLevelStageEvent: one stage of a rendered frame.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    /**
     * Only three stages, as an enum; Forge defines many more stages as a class.
     */
    public enum Stage { AFTER_SKY, AFTER_ENTITIES, AFTER_WEATHER }
    private final Stage stage; private final PoseStack pose; private final Camera camera; private final float partial;
    public RenderLevelStageEvent(Stage stage, PoseStack pose, Camera camera, float partial) { this.stage = stage; this.pose = pose; this.camera = camera; this.partial = partial; }
    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return pose; }
    public Camera getCamera() { return camera; }
    public float getPartialTick() { return partial; }
}
