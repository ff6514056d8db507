// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;

public final class EntityType<T extends Entity> {
	public static final EntityType<Wolf> WOLF = register("wolf", 0.6F, 0.85F);
	public static final EntityType<Horse> HORSE = register("horse", 1.4F, 1.6F);
	public static final EntityType<Player> PLAYER = register("player", 0.6F, 1.8F);

	final float width;
	final float height;

	private EntityType(float width, float height) {
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, float width, float height) {
		return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(width, height));
	}

	public static Optional<EntityType<?>> byString(String key) {
		return Optional.ofNullable(Identifier.tryParse(key)).flatMap(BuiltInRegistries.ENTITY_TYPE::getOptional);
	}

	public Component getDescription() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		return Component.translatable("entity." + id.namespace() + "." + id.path());
	}
}
