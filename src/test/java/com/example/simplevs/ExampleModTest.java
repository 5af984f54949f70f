package com.example.simplevs;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

class ExampleModTest {
    static final EntityType<Mob> ZOMBIE = EntityType.f_20501_, PILLAGER = ForgeRegistries.ENTITY_TYPES.register("minecraft:pillager", new EntityType<>());
    @TempDir static Path dir;
    static FMLJavaModLoadingContext context;
    final Level level = new Level();

    // The game loads the mod once; the tests rewrite its config file and reload it.
    @BeforeAll
    static void load() throws Exception { context = FMLJavaModLoadingContext.load(ExampleMod.class, dir); }

    void configure(String settings) throws Exception {
        Files.writeString(dir.resolve("config/simplevs-common.toml"), "[\"Simple VS Settings\"]\n" + settings);
        context.reload();
        level.day = true;
    }

    Mob post(Mob mob, boolean join) throws Exception {
        EVENT_BUS.post(join ? new EntityJoinLevelEvent(mob, level) : new LivingEvent.LivingTickEvent(mob));
        return mob;
    }

    @Test
    void newFileTakesDefaultsAndReloadDropsRemovedIds() throws Exception {
        Files.delete(dir.resolve("config/simplevs-common.toml"));
        context.reload();
        assertEquals(Set.of("minecraft:zombie"), ExampleMod.Config.CACHED_APO);
        configure("apo_entities = [\"minecraft:husk\"]");
        assertEquals(Set.of("minecraft:husk"), ExampleMod.Config.CACHED_APO);
    }

    @Test
    void apoAndHunterMobsTargetEachOtherWhileAlive() throws Exception {
        configure("");
        Mob zombie = post(new Mob(ZOMBIE, level), true), pillager = post(new Mob(PILLAGER, level), true);
        var goal = zombie.f_21346_.get(0);
        assertTrue(goal.accepts(pillager) && pillager.f_21346_.get(0).accepts(zombie));
        assertFalse(goal.accepts(zombie));
        pillager.removed = true;
        assertFalse(goal.accepts(pillager));
        pillager.removed = pillager.alive = false;
        assertFalse(goal.accepts(pillager));
    }

    @Test
    void doublyListedGetsOnlyApoGoalAndClientOrUnregisteredNone() throws Exception {
        configure("apo_entities = [\"minecraft:zombie\", \"minecraft:husk\"]\nhunter_entities = [\"minecraft:husk\"]");
        var goals = post(new Mob(EntityType.f_20458_, level), true).f_21346_;
        assertTrue(goals.size() == 1 && !goals.get(0).accepts(new Mob(ZOMBIE, level)));
        assertTrue(post(new Mob(new EntityType<>(), level), true).f_21346_.isEmpty());
        level.clientSide = true;
        assertTrue(post(new Mob(ZOMBIE, level), true).f_21346_.isEmpty());
    }

    boolean hurt(EntityType<?> type, String damage) throws Exception {
        return EVENT_BUS.post(new LivingHurtEvent(new Mob(type, level), new DamageSource(damage)));
    }

    @Test
    void onlyFallDamageToListedMobsIsCancelled() throws Exception {
        configure("no_fall_entities = [\"minecraft:zombie\"]");
        assertTrue(hurt(ZOMBIE, DamageTypes.f_268671_));
        assertFalse(hurt(ZOMBIE, "minecraft:generic") || hurt(PILLAGER, DamageTypes.f_268671_));
    }

    int fireAfterTick(Mob mob) throws Exception {
        mob.m_7311_(160);
        return post(mob, false).fireTicks;
    }

    @Test
    void listedMobIsPutOutInOpenDaylightOnly() throws Exception {
        configure("no_sun_burn_entities = [\"minecraft:zombie\"]");
        Mob zombie = new Mob(ZOMBIE, level);
        assertEquals(0, fireAfterTick(zombie));
        zombie.inLava = true;
        assertEquals(160, fireAfterTick(zombie));
        zombie.inLava = level.sky = false;
        assertEquals(160, fireAfterTick(zombie));
        level.sky = true;
        level.day = false;
        assertEquals(160, fireAfterTick(zombie));
    }

    double speedAfterTick(Mob mob) throws Exception {
        var modifier = post(mob, false).m_21051_(Attributes.f_22279_).m_22111_(UUID.fromString("d610b19d-7de3-475b-869a-92c813517116"));
        return modifier == null ? 0 : modifier.m_22218_();
    }

    @Test
    void zombieTypesGetTheConfiguredSpeed() throws Exception {
        configure("zombie_land_speed = 0.5\nzombie_water_speed = 2.0");
        Mob zombie = new Mob(ZOMBIE, level);
        assertEquals(0.5, speedAfterTick(zombie));
        assertEquals(0.5, speedAfterTick(new Mob(EntityType.f_20562_, level)));
        assertEquals(0, speedAfterTick(new Mob(PILLAGER, level)));
        configure("zombie_land_speed = 0.75\nzombie_water_speed = 2.0");
        assertEquals(0.75, speedAfterTick(zombie));
        zombie.inWater = true;
        assertEquals(2.0, speedAfterTick(zombie));
        configure("zombie_land_speed = 0.75");
        assertEquals(0, speedAfterTick(zombie));
    }
}
