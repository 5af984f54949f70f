/*
 * Sets up two rival groups of mobs by registry id, cancels one damage type for listed mobs, runs
 * two calls on other listed mobs, and scales the speed of three entity types, all driven by a
 * common Forge config. The constructor registers Config.SPEC and hooks config load and reload, and
 * each hook calls Config.bakeConfig to rebuild the cached id sets. The static EventHandler methods
 * run on the Forge event bus and return early when the level's m_5776_ is true. Otherwise they
 * look up the mob's registry id and test it against those sets, and before the first bake every
 * such test fails.
 */
package com.example.simplevs;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("simplevs")
public class ExampleMod {

    /**
     * Fixed id under which the speed modifier is stored, so onLivingTick can find, replace or
     * remove its own modifier each tick without touching other modifiers on the attribute.
     */
    private static final UUID SPEED_MODIFIER_ID = UUID.fromString("d610b19d-7de3-475b-869a-92c813517116");

    /**
     * Both listeners go on the mod event bus, where Forge fires config events, and loading and
     * reloading share one bake so the caches follow the latest file.
     */
    public ExampleMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfigLoading);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onConfigReloading);
    }

    private void onConfigLoading(final ModConfigEvent.Loading event) {
        Config.bakeConfig();
    }

    private void onConfigReloading(final ModConfigEvent.Reloading event) {
        Config.bakeConfig();
    }

    @Mod.EventBusSubscriber(modid = "simplevs")
    public static class EventHandler {

        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            // 如果是客户端世界，立即返回 (只处理服务端逻辑)
            if (event.getLevel().m_5776_()) return;

            // Only Mob instances get a goal; other joining entities are left alone.
            if (event.getEntity() instanceof Mob mob) {
                var key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
                // An entity type with no registry key is skipped rather than matched.
                if (key == null) return;
                String mobId = key.toString();

                // An id listed in both apo_entities and hunter_entities takes only this branch, so
                // such a mob hunts hunters but not apo mobs. The goal targets any Mob, checks at a
                // random interval of 2, must see its target and need not reach it.
                if (Config.CACHED_APO.contains(mobId)) {
                    mob.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(mob, Mob.class, 2, true, false,
                            target -> {
                                // Rejects null targets and those failing the two status checks
                                // before the registry lookup. The hunter set is read whenever the
                                // goal tests a target, so a reload changes whom mobs already in
                                // the world attack.
                                if (target == null || !target.m_6084_() || target.m_213877_()) return false;
                                var tKey = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
                                return tKey != null && Config.CACHED_HUNTER.contains(tKey.toString());
                            }));
                } else if (Config.CACHED_HUNTER.contains(mobId)) {
                    // Mirror of the branch above: hunter mobs attack any Mob whose id is in the
                    // apo set.
                    mob.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(mob, Mob.class, 2, true, false,
                            target -> {
                                if (target == null || !target.m_6084_() || target.m_213877_()) return false;
                                var tKey = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
                                return tKey != null && Config.CACHED_APO.contains(tKey.toString());
                            }));
                }
            }
        }

        @SubscribeEvent
        public static void onEntityDamage(LivingHurtEvent event) {
            if (event.getEntity().m_9236_().m_5776_()) return;

            // Only hurt events whose source is of DamageTypes.f_268671_ are considered, and
            // cancelling the LivingHurtEvent stops that hit from applying to mobs listed in
            // no_fall_entities.
            if (event.getSource().m_276093_(DamageTypes.f_268671_)) {
                if (event.getEntity() instanceof Mob mob) {
                    var key = ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_());
                    if (key == null) return;
                    if (Config.CACHED_NO_FALL.contains(key.toString())) {
                        event.setCanceled(true);
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            // 客户端世界立即返回
            if (event.getEntity().m_9236_().m_5776_()) return;

            if (event.getEntity() instanceof Mob mob) {
                // The type is compared by identity against three EntityType constants; the flag is
                // used only by the speed block below.
                EntityType<?> type = mob.m_6095_();

                // 预计算 Zombie 标志位
                boolean isZombieType = (type == EntityType.f_20501_ ||
                        type == EntityType.f_20562_ ||
                        type == EntityType.f_20458_);

                var key = ForgeRegistries.ENTITY_TYPES.getKey(type);
                if (key == null) return;
                String mobId = key.toString();

                // Sun Burn Logic
                if (Config.CACHED_NO_SUN.contains(mobId)) {
                    // All three checks must pass before m_7311_ is given 0 and m_20095_ follows
                    // it; mobs absent from no_sun_burn_entities skip this block entirely.
                    if (mob.m_9236_().m_46461_() &&
                            mob.m_9236_().m_45527_(mob.m_20183_()) &&
                            !mob.m_20077_()) {
                        mob.m_7311_(0);
                        mob.m_20095_();
                    }
                }

                // Zombie Speed Logic
                if (isZombieType) {
                    // A mob without this attribute instance gets no speed change.
                    AttributeInstance speedAttr = mob.m_21051_(Attributes.f_22279_);
                    if (speedAttr != null) {
                        AttributeModifier current = speedAttr.m_22111_(SPEED_MODIFIER_ID);
                        // The multiplier for water or land is read from the config on every tick,
                        // so a reload applies to mobs already in the world.
                        double targetBoost = mob.m_20069_() ?
                                Config.ZOMBIE_WATER_SPEED_MULT.get() :
                                Config.ZOMBIE_LAND_SPEED_MULT.get();

                        // A multiplier of 0, the config default, means no boost, so any existing
                        // modifier is removed and none is added. Otherwise MULTIPLY_TOTAL scales
                        // the final speed by one plus the amount: 0.5 gives 1.5 times speed, and
                        // the maximum of 10 gives 11 times.
                        if (targetBoost > 0.0) {
                            // The modifier is rebuilt only when missing or when m_22218_ differs
                            // from targetBoost, as after switching between water and land or after
                            // a reload, so steady ticks change nothing. The old one is removed
                            // first so the id is never held twice.
                            if (current == null || current.m_22218_() != targetBoost) {
                                if (current != null) speedAttr.m_22120_(SPEED_MODIFIER_ID);
                                speedAttr.m_22118_(new AttributeModifier(SPEED_MODIFIER_ID, "SimpleVS Speed", targetBoost, AttributeModifier.Operation.MULTIPLY_TOTAL));
                            }
                        } else if (current != null) {
                            speedAttr.m_22120_(SPEED_MODIFIER_ID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the Forge config spec and, apart from it, immutable set snapshots of its id lists that
     * the handlers read; bakeConfig must run after the values load before the sets hold anything.
     */
    public static class Config {
        public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
        public static final ForgeConfigSpec SPEC;

        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> APO_IDS;
        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> HUNTER_IDS;
        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NO_FALL_DAMAGE_IDS;
        public static final ForgeConfigSpec.ConfigValue<List<? extends String>> NO_SUN_BURN_IDS;

        public static final ForgeConfigSpec.DoubleValue ZOMBIE_LAND_SPEED_MULT;
        public static final ForgeConfigSpec.DoubleValue ZOMBIE_WATER_SPEED_MULT;

        /**
         * Empty until the first bake, so events fired before the config loads match no ids.
         */
        public static volatile Set<String> CACHED_APO = Set.of();
        public static volatile Set<String> CACHED_HUNTER = Set.of();
        public static volatile Set<String> CACHED_NO_FALL = Set.of();
        public static volatile Set<String> CACHED_NO_SUN = Set.of();

        static {
            BUILDER.push("Simple VS Settings");
            // Each element validator accepts only String instances, which also keeps nulls out of
            // the later Set.copyOf calls.
            APO_IDS = BUILDER.defineList("apo_entities", List.of("minecraft:zombie"), o -> o instanceof String);
            HUNTER_IDS = BUILDER.defineList("hunter_entities", List.of("minecraft:pillager"), o -> o instanceof String);
            // The spec restricts both multipliers to the range 0 to 10, and the default of 0 means
            // onLivingTick adds no modifier.
            ZOMBIE_LAND_SPEED_MULT = BUILDER.defineInRange("zombie_land_speed", 0.0, 0.0, 10.0);
            ZOMBIE_WATER_SPEED_MULT = BUILDER.defineInRange("zombie_water_speed", 0.0, 0.0, 10.0);
            NO_FALL_DAMAGE_IDS = BUILDER.defineList("no_fall_entities", List.of(), o -> o instanceof String);
            NO_SUN_BURN_IDS = BUILDER.defineList("no_sun_burn_entities", List.of(), o -> o instanceof String);
            // pop closes the section opened by push, and build comes after every define so SPEC
            // covers all six values.
            BUILDER.pop();
            SPEC = BUILDER.build();
        }

        /**
         * Duplicate ids in a list collapse to one entry, and order is dropped, which the handlers
         * never rely on since they only test membership.
         */
        public static void bakeConfig() {
            // Each set is replaced whole, so ids removed from the config stop applying and the
            // server thread never reads a set that the reload thread is still filling.
            // The handlers read these sets rather than the config values.
            CACHED_APO = Set.copyOf(APO_IDS.get());
            CACHED_HUNTER = Set.copyOf(HUNTER_IDS.get());
            CACHED_NO_FALL = Set.copyOf(NO_FALL_DAMAGE_IDS.get());
            CACHED_NO_SUN = Set.copyOf(NO_SUN_BURN_IDS.get());
        }
    }
}
