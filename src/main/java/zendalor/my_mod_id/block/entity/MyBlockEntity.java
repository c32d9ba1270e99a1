/*
 * Builds a block entity bound to the type that ModBlockEntityTypes.MY_BLOCK_ENTITY supplies,
 * passing position and state through to the superclass.
 */
package zendalor.my_mod_id.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class MyBlockEntity extends class_2586 {
    public MyBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntityTypes.MY_BLOCK_ENTITY.getBlockEntityType(), pos, state);
    }
}
