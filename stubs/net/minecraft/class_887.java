// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.CreeperEntityRenderer (class_887), not a rebuild of it.
package net.minecraft;

public class class_887 extends class_897<class_1548> {
    public class_887(class_5617.class_5618 context) {
        super(context);
    }
}
