/*
 * Holds the mod's block entity types as enum constants. Each constant pairs a lowercase id derived
 * from its own name with a type built by Fabric's builder from the MyBlockEntity constructor and
 * the block it belongs to.
 */
package zendalor.my_mod_id.block.entity;

import zendalor.my_mod_id.block.ModBlocks;

import java.util.Locale;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public enum ModBlockEntityTypes {
    /**
     * The type is built when the enum class is first loaded, so the block from ModBlocks must
     * already exist by then.
     */
    MY_BLOCK_ENTITY(FabricBlockEntityTypeBuilder.create(MyBlockEntity::new, ModBlocks.MY_BLOCK_WITH_BLOCK_ENTITY.getBlock()).build());

    private final String id;
    private final class_2591<? extends class_2586> blockEntityType;

    ModBlockEntityTypes(class_2591<? extends class_2586> blockEntityType) {
        // Uses the constant's name, so MY_BLOCK_ENTITY yields the id my_block_entity.
        this.id = this.toString().toLowerCase(Locale.ROOT);
        this.blockEntityType = blockEntityType;
    }

    public String getId() {
        return this.id;
    }

    public class_2591<? extends class_2586> getBlockEntityType() {
        return this.blockEntityType;
    }
}
