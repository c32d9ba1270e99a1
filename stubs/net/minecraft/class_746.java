// Stand-in for Minecraft 1.20.1's net.minecraft.client.network.ClientPlayerEntity (class_746), not a rebuild of it.
package net.minecraft;

public class class_746 extends class_1309 {
    public class_746() {
        super(null, null);
    }
}
