// Stand-in for Minecraft's TamableAnimal.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends LivingEntity implements OwnableEntity {
	private EntityReference<LivingEntity> ownerReference;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	@Override
	public EntityReference<LivingEntity> getOwnerReference() {
		return ownerReference;
	}

	public void setOwnerReference(EntityReference<LivingEntity> ownerReference) {
		this.ownerReference = ownerReference;
	}
}
