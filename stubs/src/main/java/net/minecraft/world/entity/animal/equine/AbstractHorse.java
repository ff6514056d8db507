// Stand-in for Minecraft's AbstractHorse.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends LivingEntity implements OwnableEntity {
	private EntityReference<LivingEntity> owner;
	private boolean tamed;

	protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
		super(type, level);
	}

	public void setOwner(LivingEntity owner) {
		this.owner = owner == null ? null : EntityReference.of(owner.getUUID());
	}

	@Override
	public EntityReference<LivingEntity> getOwnerReference() {
		return owner;
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}
}
