/*
 * Runs the mod's common initializer once for the class, then looks each registered block, item,
 * spawn egg, block entity type, entity type, item group and game rule up by id. Each lookup must
 * give back the very instance the mod's enums hold. Registries and rule tables are static and
 * shared, so both tests depend on the @BeforeAll call having run first. The second test builds a
 * block entity straight from the registered block and checks its type and position.
 */
package zendalor.my_mod_id;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import zendalor.my_mod_id.block.ModBlocks;
import zendalor.my_mod_id.block.entity.ModBlockEntityTypes;
import zendalor.my_mod_id.block.entity.MyBlockEntity;
import zendalor.my_mod_id.entity.ModMobEntityTypes;
import zendalor.my_mod_id.item.ModItems;
import zendalor.my_mod_id.item.ModSpawnEggItems;
import zendalor.my_mod_id.registry.RegisterGameRules;
import zendalor.my_mod_id.world.ModBooleanGameRules;
import zendalor.my_mod_id.world.ModIntegerGameRules;

import java.util.List;

import net.fabricmc.fabric.api.gamerule.v1.CustomGameRuleCategory;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1452;
import net.minecraft.class_1548;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyModTest {
  /**
   * Runs once, before any test, because the lookups and the fresh class_1928 below only see what
   * onInitialize has registered.
   */
  @BeforeAll
  static void initialize() {
    new MyMod().onInitialize();
  }

  /**
   * Puts a path under MyMod.MOD_ID; the item group lookup below uses the one-argument class_2960
   * instead and so skips this namespace.
   */
  private static class_2960 id(final String path) {
    return new class_2960(MyMod.MOD_ID, path);
  }

  @Test
  void onInitializeRegistersEveryEntryUnderItsId() {
    // Loops over all ModBlocks constants, so a new block is covered without editing the test; each
    // block must also have an item under the same id, and that item must be a class_1747.
    for (ModBlocks block : ModBlocks.values()) {
      assertSame(block.getBlock(), class_7923.field_41175.method_10223(id(block.getId())));
      assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id(block.getId())));
    }
    assertSame(ModItems.MY_ITEM.getItem(), class_7923.field_41178.method_10223(id("my_item")));
    assertSame(ModSpawnEggItems.MY_HOSTILE_SPAWN_EGG.getItem(), class_7923.field_41178.method_10223(id("my_hostile_spawn_egg")));
    assertSame(ModSpawnEggItems.MY_PASSIVE_SPAWN_EGG.getItem(), class_7923.field_41178.method_10223(id("my_passive_spawn_egg")));
    assertSame(ModBlockEntityTypes.MY_BLOCK_ENTITY.getBlockEntityType(), class_7923.field_41181.method_10223(id("my_block_entity")));

    class_1299<?> hostile = class_7923.field_41177.method_10223(id("my_hostile"));
    class_1299<?> passive = class_7923.field_41177.method_10223(id("my_passive"));
    assertSame(ModMobEntityTypes.MY_HOSTILE.getEntityType(), hostile);
    assertSame(ModMobEntityTypes.MY_PASSIVE.getEntityType(), passive);
    // The hostile type must be in spawn group class_1311.field_6302 and the passive one in
    // field_6294; a swap fails here even when both ids resolve.
    assertEquals(class_1311.field_6302, hostile.method_5891());
    assertEquals(class_1311.field_6294, passive.method_5891());
    // method_5883 gets a null world, which the class_1299 stub hands straight to the factory; only
    // the class of the result is checked, class_1548 for hostile and class_1452 for passive.
    assertInstanceOf(class_1548.class, hostile.method_5883(null));
    assertInstanceOf(class_1452.class, passive.method_5883(null));
    class_5132 hostileAttributes = class_5135.method_26873(ModMobEntityTypes.MY_HOSTILE.getEntityType());
    class_5132 passiveAttributes = class_5135.method_26873(ModMobEntityTypes.MY_PASSIVE.getEntityType());
    // The expected numbers are the ones class_1548.method_26908 puts in its builder, 20.0 and
    // 0.25, and the 10.0 of class_1452.method_26890, so a mob given another attribute builder
    // fails here.
    assertEquals(20.0, hostileAttributes.method_26864(class_5134.field_23716));
    assertEquals(0.25, hostileAttributes.method_26864(class_5134.field_23719));
    assertEquals(10.0, passiveAttributes.method_26864(class_5134.field_23716));

    // Looked up with the one-argument class_2960, not id(), so the group is expected outside
    // MyMod.MOD_ID; its icon must be MY_ITEM and its title "My Mod".
    class_1761 group = class_7923.field_44687.method_10223(new class_2960("my_mod"));
    assertSame(ModItems.MY_ITEM.getItem(), group.method_7747().method_7909());
    assertEquals("My Mod", group.method_7737().getString());
    // Maps the group's stacks to their items and checks membership only, so order and extra
    // entries do not matter; the item path doubles as the failure message.
    List<class_1792> groupItems = group.method_47313().stream().map(class_1799::method_7909).toList();
    for (String item : List.of("my_item", "my_block", "my_block_with_block_entity", "my_hostile_spawn_egg", "my_passive_spawn_egg")) {
      assertTrue(groupItems.contains(class_7923.field_41178.method_10223(id(item))), item);
    }

    // Created after onInitialize, so it already holds the two mod rules at their defaults, true
    // and 0.
    class_1928 rules = new class_1928();
    assertEquals("myModMyBooleanGamerule", ModBooleanGameRules.MY_MOD_MY_BOOLEAN_GAMERULE.getKey().method_20771());
    assertEquals("myModMyIntegerGamerule", ModIntegerGameRules.MY_MOD_MY_INTEGER_GAMERULE.getKey().method_20771());
    assertTrue(rules.method_8355(ModBooleanGameRules.MY_MOD_MY_BOOLEAN_GAMERULE.getKey()));
    assertEquals(0, rules.method_8356(ModIntegerGameRules.MY_MOD_MY_INTEGER_GAMERULE.getKey()));
    // Both rules must map to the one RegisterGameRules.MY_MOD_GAMERULE_CATEGORY instance;
    // orElseThrow fails the test if a key has no category.
    CustomGameRuleCategory category = CustomGameRuleCategory.getCategory(ModBooleanGameRules.MY_MOD_MY_BOOLEAN_GAMERULE.getKey()).orElseThrow();
    assertSame(RegisterGameRules.MY_MOD_GAMERULE_CATEGORY, category);
    assertSame(category, CustomGameRuleCategory.getCategory(ModIntegerGameRules.MY_MOD_MY_INTEGER_GAMERULE.getKey()).orElseThrow());
    assertEquals("my_mod_id:my_mod_id", category.getId().toString());
    assertEquals("My Mod", category.getName().getString());
  }

  @Test
  void blockWithEntityCreatesItsBlockEntity() {
    // Any position works; assertSame below checks that the block entity keeps this exact object
    // rather than a copy.
    class_2338 pos = new class_2338(1, 64, -3);
    // The cast throws ClassCastException if the block stops implementing class_2343, and the block
    // entity is built from the block's method_9564 state.
    class_2586 blockEntity = ((class_2343) ModBlocks.MY_BLOCK_WITH_BLOCK_ENTITY.getBlock())
      .method_10123(pos, ModBlocks.MY_BLOCK_WITH_BLOCK_ENTITY.getBlock().method_9564());
    assertInstanceOf(MyBlockEntity.class, blockEntity);
    // The block entity's type must be the one registered as my_block_entity, which ties the block
    // to that type.
    assertSame(class_7923.field_41181.method_10223(id("my_block_entity")), blockEntity.method_11017());
    assertSame(pos, blockEntity.method_11016());
  }
}
