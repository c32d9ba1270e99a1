// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.PigEntityRenderer (class_932), not a rebuild of it.
package net.minecraft;

public class class_932 extends class_897<class_1452> {
    public class_932(class_5617.class_5618 context) {
        super(context);
    }
}
