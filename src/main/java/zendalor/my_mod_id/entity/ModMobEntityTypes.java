/*
 * Enum of the mod's mob types: each constant pairs an entity type, built by
 * FabricEntityTypeBuilder from a spawn group, an entity constructor and a hitbox size, with an
 * attribute builder from a static method of that entity class. RegisterMobEntityTypes registers
 * both halves, and ModEntityRenderers reads the types.
 */
package zendalor.my_mod_id.entity;

import java.util.Locale;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1452;
import net.minecraft.class_1548;
import net.minecraft.class_4048;
import net.minecraft.class_5132;

public enum ModMobEntityTypes {
  MY_HOSTILE(
    FabricEntityTypeBuilder.create(class_1311.field_6302, class_1548::new).dimensions(class_4048.method_18385(0.6f, 1.7f)).build(),
    class_1548.method_26908()
  ),
  MY_PASSIVE(
    FabricEntityTypeBuilder.create(class_1311.field_6294, class_1452::new).dimensions(class_4048.method_18385(0.9f, 0.9f)).build(),
    class_1452.method_26890()
  );

  /**
   * Field initializers run before the constructor body and the enum name is already set, so
   * MY_PASSIVE gets the id my_passive, the identifier path RegisterMobEntityTypes uses.
   */
  private final String id = toString().toLowerCase(Locale.ROOT);
  private final class_1299<? extends class_1308> entityType;
  private final class_5132.class_5133 attributes;

  ModMobEntityTypes(final class_1299<? extends class_1308> entityType, final class_5132.class_5133 attributes) {
    this.entityType = entityType;
    this.attributes = attributes;
  }

  public String getId() {
    return this.id;
  }

  public class_1299<? extends class_1308> getEntityType() {
    return this.entityType;
  }

  public class_5132.class_5133 getAttributes() {
    return this.attributes;
  }
}
