/*
 * Checks ExampleMod's reactions to its config and to posted events in the stub game. The mod loads
 * once per class and its context is kept static, so each test first calls configure to replace
 * settings an earlier test left behind. Main.spawn posts the join event, which is when the mod
 * adds target goals.
 */
package com.example.simplevs;

import static net.minecraft.server.Main.spawn;
import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

class ExampleModTest {
    static FMLJavaModLoadingContext context;
    final Level level = new Level();

    // The game loads the mod once; the tests rewrite its config file and reload it.
    @BeforeAll
    static void load() throws Exception { context = FMLJavaModLoadingContext.load(ExampleMod.class, Path.of("target")); }

    void configure(String settings) throws Exception {
        // The path is the one the context builds from game dir target and the common config type.
        // An empty settings string leaves every key missing, so the spec writes back the defaults.
        Files.writeString(Path.of("target/config/simplevs-common.toml"), "[\"Simple VS Settings\"]\n" + settings);
        context.reload();
    }

    @Test
    void defaultsApplyAndReloadDropsRemovedIds() throws Exception {
        configure("");
        assertEquals(Set.of("minecraft:zombie"), ExampleMod.Config.CACHED_APO);
        configure("apo_entities = [\"minecraft:husk\"]");
        assertEquals(Set.of("minecraft:husk"), ExampleMod.Config.CACHED_APO);
        // Forge reloads on its config watcher thread.
        var reloads = new Thread(() -> { for (int i = 0; i < 9999; i++) ExampleMod.Config.bakeConfig(); });
        reloads.start();
        while (reloads.isAlive()) assertTrue(ExampleMod.Config.CACHED_APO.contains("minecraft:husk"));
    }

    @Test
    void apoAndHunterMobsTargetEachOtherWhileAlive() throws Exception {
        configure("");
        Mob zombie = spawn("minecraft:zombie", level), pillager = spawn("minecraft:pillager", level);
        var zombieGoal = zombie.f_21346_.get(0);
        var pillagerGoal = pillager.f_21346_.get(0);
        assertTrue(zombieGoal.accepts(pillager) && pillagerGoal.accepts(zombie) && !zombieGoal.accepts(zombie));
        // The goals check liveness when asked, not when made, so afterwards a removed pillager and
        // a dead zombie are both refused.
        pillager.removed = true;
        zombie.alive = false;
        assertFalse(zombieGoal.accepts(pillager) || pillagerGoal.accepts(zombie));
    }

    @Test
    void doublyListedGetsOnlyApoGoalAndClientOrUnregisteredNone() throws Exception {
        configure("apo_entities = [\"minecraft:zombie\", \"minecraft:husk\"]\nhunter_entities = [\"minecraft:husk\"]");
        var goals = spawn("minecraft:husk", level).f_21346_;
        // Husk, which is in both lists, gets one goal, and that goal refuses zombie, another apo
        // mob.
        assertTrue(goals.size() == 1 && !goals.get(0).accepts(spawn("minecraft:zombie", level)));
        // A type never registered has no registry key, and the test expects the mod to add no
        // goals to it.
        Mob unregistered = new Mob(new EntityType<>(), level);
        EVENT_BUS.post(new EntityJoinLevelEvent(unregistered, level));
        assertTrue(unregistered.f_21346_.isEmpty());
        level.clientSide = true;
        assertTrue(spawn("minecraft:zombie", level).f_21346_.isEmpty());
    }

    boolean hurt(String id, String damage) throws Exception {
        return EVENT_BUS.post(new LivingHurtEvent(spawn(id, level), new DamageSource(damage)));
    }

    @Test
    void onlyFallDamageToListedMobsIsCancelled() throws Exception {
        configure("no_fall_entities = [\"minecraft:zombie\"]");
        assertTrue(hurt("minecraft:zombie", DamageTypes.f_268671_));
        assertFalse(hurt("minecraft:zombie", "minecraft:generic") || hurt("minecraft:pillager", DamageTypes.f_268671_));
    }

    int tick(Mob mob) throws Exception {
        // Sets 160 fire ticks before the tick event, so a result of 0 means the mod put the fire
        // out and 160 means it left it.
        mob.m_7311_(160);
        EVENT_BUS.post(new LivingEvent.LivingTickEvent(mob));
        return mob.fireTicks;
    }

    @Test
    void listedMobIsPutOutInOpenDaylightOnly() throws Exception {
        configure("no_sun_burn_entities = [\"minecraft:zombie\"]");
        Mob zombie = spawn("minecraft:zombie", level);
        assertEquals(0, tick(zombie));
        zombie.inLava = true;
        assertEquals(160, tick(zombie));
        zombie.inLava = level.sky = false;
        assertEquals(160, tick(zombie));
        level.sky = true;
        level.day = false;
        assertEquals(160, tick(zombie));
    }

    Object speedAfterTick(Mob mob) throws Exception {
        tick(mob);
        // An empty list means the mod added no speed modifier.
        return mob.m_21051_(Attributes.f_22279_).values().stream().map(AttributeModifier::m_22218_).toList();
    }

    @Test
    void zombieTypesGetTheConfiguredSpeed() throws Exception {
        configure("zombie_land_speed = 0.5\nzombie_water_speed = 2.0");
        Mob zombie = spawn("minecraft:zombie", level);
        assertEquals(List.of(0.5), speedAfterTick(zombie));
        assertEquals(List.of(), speedAfterTick(spawn("minecraft:pillager", level)));
        zombie.inWater = true;
        // A single 2.0 shows the water modifier replaced the land one rather than joining it.
        assertEquals(List.of(2.0), speedAfterTick(zombie));
        configure("");
        // Default speeds leave no modifier, so reloading with no settings must also take away the
        // one added earlier.
        assertEquals(List.of(), speedAfterTick(zombie));
    }
}
