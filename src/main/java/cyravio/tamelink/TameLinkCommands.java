/*
 * Registers "/tamelink claim" for sources with game-master permission. It finds the tamable animal
 * or horse the player is looking at within CLAIM_RANGE, never through a solid block, and hands it
 * to PetTransfer.claim. The command returns 1 on success and 0 otherwise.
 */
package cyravio.tamelink;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class TameLinkCommands {
    /**
     * Reach in blocks measured from the player's eyes.
     */
    private static final double CLAIM_RANGE = 5.0;

    private TameLinkCommands() {
    }

    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("tamelink")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
                .then(Commands.literal("claim")
                        .executes(context -> executeClaim(context.getSource()))));
    }

    /**
     * getPlayerOrException throws for non-player sources such as the console, so a claim always
     * has a player to receive the pet.
     */
    private static int executeClaim(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        Entity target = findTarget(player);
        if (target == null) {
            TameLink.sendError(player, "message.tamelink.claim_invalid_target");
            return 0;
        }
        return PetTransfer.claim(player, target) ? 1 : 0;
    }

    private static Entity findTarget(ServerPlayer player) {
        Vec3 start = player.getEyePosition(1.0F);
        Vec3 direction = player.getViewVector(1.0F);
        Vec3 fullEnd = start.add(direction.scale(CLAIM_RANGE));
        // Stop the entity search at the first block in the line of sight.
        HitResult blockHit = player.level().clip(
                new ClipContext(start, fullEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Example: with a wall 3 blocks ahead the ray ends at the wall and range is 3; with
        // nothing in the way it ends at the full 5.
        Vec3 end = blockHit.getType() == HitResult.Type.MISS ? fullEnd : blockHit.getLocation();
        double range = start.distanceTo(end);
        // Sweeps the player's box along the shortened ray and grows it by one block, so entities
        // whose hitbox only just reaches the ray are still considered.
        AABB searchBox = player.getBoundingBox().expandTowards(direction.scale(range)).inflate(1.0D);
        // The last argument is a squared distance, as getEntityHitResult compares squared lengths;
        // for range 3 it passes 9.
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(
                player,
                start,
                end,
                searchBox,
                entity -> entity != player && entity.isPickable() && (entity instanceof TamableAnimal || entity instanceof AbstractHorse),
                range * range
        );
        return hit == null ? null : hit.getEntity();
    }
}
