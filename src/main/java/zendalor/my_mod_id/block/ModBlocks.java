/*
 * Enum of the mod's blocks, each built when the enum class loads. The id is the constant's name in
 * lower case, so MY_BLOCK_WITH_BLOCK_ENTITY becomes my_block_with_block_entity, the path
 * RegisterBlocks and RegisterItemGroups use.
 */
package zendalor.my_mod_id.block;

import java.util.Locale;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

public enum ModBlocks {
    MY_BLOCK(new MyBlock(class_4970.class_2251.method_9637())),
    MY_BLOCK_WITH_BLOCK_ENTITY(new MyBlockWithEntityBlock(class_4970.class_2251.method_9637()));

    private final String id;
    private final class_2248 block;

    ModBlocks(class_2248 block) {
        this.id = this.toString().toLowerCase(Locale.ROOT);
        this.block = block;
    }

    public String getId() {
        return this.id;
    }

    public class_2248 getBlock() {
        return this.block;
    }
}
