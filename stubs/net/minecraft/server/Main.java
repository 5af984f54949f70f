// Stand-in for the game: a server that loads the mod and spawns a mob per id given.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;
import static net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES;

import java.nio.file.Path;
import java.util.*;
import com.example.simplevs.ExampleMod;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Unlike the game's server entry point, this loads the mod, spawns one mob per id and prints
     * each mob's targets, fall cancel, fire ticks and speed.
     */
    public static void main(String[] ids) throws Exception {
        FMLJavaModLoadingContext.load(ExampleMod.class, Path.of(""));
        Level level = new Level();
        List<Mob> mobs = new ArrayList<>();
        for (String id : ids) mobs.add(spawn(id, level));
        for (Mob mob : mobs) {
            boolean fallCancelled = EVENT_BUS.post(new LivingHurtEvent(mob, new DamageSource(DamageTypes.f_268671_)));
            mob.m_7311_(160);
            EVENT_BUS.post(new LivingEvent.LivingTickEvent(mob));
            var targets = mobs.stream().filter(o -> o != mob && mob.f_21346_.stream().anyMatch(g -> g.accepts(o))).map(o -> ENTITY_TYPES.getKey(o.type));
            var speed = mob.m_21051_(Attributes.f_22279_).values().stream().map(m -> "" + m.m_22218_()).findFirst().orElse("none");
            System.out.printf("%s targets=%s fallCancelled=%s fireTicks=%s speed=%s%n", ENTITY_TYPES.getKey(mob.type), targets.toList(), fallCancelled, mob.fireTicks, speed);
        }
    }

    // A known id gives its type, any other a new one.
    public static Mob spawn(String id, Level level) throws Exception {
        EntityType<?> type = ENTITY_TYPES.getValue(id);
        Mob mob = new Mob(type != null ? type : ENTITY_TYPES.register(id, new EntityType<>()), level);
        EVENT_BUS.post(new EntityJoinLevelEvent(mob, level));
        return mob;
    }
}
