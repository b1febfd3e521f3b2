/*
 * Defines a sword item that also plays GeckoLib animations and supplies its own item renderer.
 * GeckoLib calls registerControllers, which stores the controller in a field. The two use handlers
 * later push a one-shot reload or fire animation onto that controller and then hand off to
 * SwordItem. On the client, initializeClient gives Forge an extension that builds its renderer
 * once and reuses it.
 */
package io.github.mirarix.btrultima.main.weapons;

import io.github.mirarix.btrultima.renders.UnluckSilverRender;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class UnluckSilver extends SwordItem implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Null until GeckoLib calls registerControllers, so both animation setters check for null and
     * do nothing before that.
     */
    private AnimationController<?> controller;

    public UnluckSilver(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    @Override
    public @NotNull InteractionResult m_6225_(@NotNull UseOnContext context) {
        // Queues the reload animation before the SwordItem behaviour runs, so it starts whatever
        // result the parent returns.
        setReloadAnimation();
        return super.m_6225_(context);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // Only a main-hand use plays the fire animation; an off-hand use goes straight to the
        // parent handler.
        if(hand == InteractionHand.MAIN_HAND)
            setAttackAnimation();
        return super.m_7203_(level, player, hand);
    }

    private void setReloadAnimation()
    {
        if(controller != null)
            controller.setAnimation(new AnimationBuilder().playOnce("animation.unluck_silver_reload"));
    }

    private void setAttackAnimation()
    {
        if(controller != null)
            controller.setAnimation(new AnimationBuilder().playOnce("animation.unluck_silver_fire"));
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // Named "controller" with a 20-tick transition; each call replaces the stored controller
        // with the new one.
        this.controller = new AnimationController<>(this, "controller", 20, this::predicate);
        data.addAnimationController(this.controller);
    }

    /**
     * Always returns CONTINUE, so the controller is never paused and a one-shot animation set by a
     * handler plays through.
     */
    private  <P extends IAnimatable> PlayState predicate(AnimationEvent<P> event) {
        return PlayState.CONTINUE;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        consumer.accept(new IClientItemExtensions()
        {
            private UnluckSilverRender render;
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer()
            {
                // Created on the first request and cached in this anonymous extension, so one
                // renderer serves every later call.
                if(this.render == null)
                    this.render = new UnluckSilverRender();

                return this.render;
            }
        });
    }
}
