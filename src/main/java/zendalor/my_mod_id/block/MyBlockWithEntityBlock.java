/*
 * Block that carries a block entity: whenever it is asked for one at a position and state, it
 * builds a new MyBlockEntity bound to that position and state.
 */
package zendalor.my_mod_id.block;

import zendalor.my_mod_id.block.entity.MyBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class MyBlockWithEntityBlock extends class_2248 implements class_2343 {
    public MyBlockWithEntityBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MyBlockEntity(pos, state);
    }
}
