/*
 * Subclasses class_2248 without adding behavior, passing its settings straight to the superclass
 * constructor.
 */
package zendalor.my_mod_id.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public class MyBlock extends class_2248 {
    public MyBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
