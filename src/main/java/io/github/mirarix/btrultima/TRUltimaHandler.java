/*
 * On the client, when the local player logs in, this decides whether to keep running based on
 * where the player joined. If the client holds a non-null m_91089_ object with a non-null
 * f_105363_ string, that string is checked against a fixed list of server entries; otherwise the
 * user's UUID is checked against a fixed list of UUIDs. A failed check calls disableMod, which
 * posts a chat line and hands m_91395_ to the client's execute method. With RELEASED set to true,
 * onClientJoin returns before either check runs.
 */
package io.github.mirarix.btrultima;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Registered on the Forge bus only for the client distribution, so this static listener is not
 * loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "btrultima", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class TRUltimaHandler {

    /**
     * Runs on each client login. The dist test repeats the annotation's client-only guard at run
     * time.
     */
    @SubscribeEvent
    public static void onClientJoin(ClientPlayerNetworkEvent.LoggingIn event) {
        if (FMLEnvironment.dist != Dist.CLIENT) return;

        Minecraft mc = Minecraft.m_91087_();
        // The UUID comes from the m_91094_ user object, not from a player entity. It is read
        // before the RELEASED test, so it is fetched even when the method then returns.
        UUID playerUUID = mc.m_91094_().m_92548_().getId();

        // While this local is true the method ends here. Setting it to false makes the server or
        // player check below run.
        boolean RELEASED = true;
        if (RELEASED) return;

        // On a server check the address, otherwise check the player
        if (mc.m_91089_() != null && mc.m_91089_().f_105363_ != null)
        {
            // The branch depends on whether server data exists. With it, only the address string
            // is checked and the UUID list is never used. Without it, only the UUID list is used.
            String ip = mc.m_91089_().f_105363_;
            if (!isAllowedServer(ip)) {
                disableMod();
            }
        } else {
            if (!isAllowedPlayer(playerUUID)) {
                disableMod();
            }
        }
    }

    /**
     * Builds the list on every call. An address passes if it equals an entry exactly, or if it
     * starts with the entry's text before the first colon. For example, an entry "h:25556" also
     * accepts "h:1234" and plain "h".
     */
    private static boolean isAllowedServer(String ip) {
        List<String> allowed = List.of(
                "203.0.113.10",
                "203.0.113.20:25567",
                "203.0.113.30:25566",
                "203.0.113.40:2042",
                "host-a.example:25556",
                "203.0.113.50:25573",
                "203.0.113.50:25577",
                "203.0.113.60:25574",
                "host-b.example",
                "host-c.example:8211"
        );

        // split(":")[0] yields the whole entry when it has no colon, so such entries work purely
        // as prefixes.
        return allowed.contains(ip) || allowed.stream().anyMatch(allowedIp -> ip.startsWith(allowedIp.split(":")[0]));
    }

    /**
     * Exact membership test. A list from List.of throws on contains(null), so the UUID must be
     * non-null.
     */
    private static boolean isAllowedPlayer(UUID uuid) {
        List<UUID> allowed = List.of(
                UUID.fromString("00000000-0000-4000-8000-000000000001"),
                UUID.fromString("00000000-0000-4000-8000-000000000002"),
                UUID.fromString("00000000-0000-4000-8000-000000000003"),
                UUID.fromString("00000000-0000-4000-8000-000000000004"),
                UUID.fromString("00000000-0000-4000-8000-000000000005"),
                UUID.fromString("00000000-0000-4000-8000-000000000006"),
                UUID.fromString("00000000-0000-4000-8000-000000000007"),
                UUID.fromString("00000000-0000-4000-8000-000000000008"),
                UUID.fromString("00000000-0000-4000-8000-000000000009"),
                UUID.fromString("00000000-0000-4000-8000-000000000010"),
                UUID.fromString("00000000-0000-4000-8000-000000000011"),
                UUID.fromString("00000000-0000-4000-8000-000000000012"),
                UUID.fromString("00000000-0000-4000-8000-000000000013"),
                UUID.fromString("00000000-0000-4000-8000-000000000014"),
                UUID.fromString("00000000-0000-4000-8000-000000000015"),
                UUID.fromString("00000000-0000-4000-8000-000000000016"),
                UUID.fromString("00000000-0000-4000-8000-000000000017"),
                UUID.fromString("00000000-0000-4000-8000-000000000018"),
                UUID.fromString("00000000-0000-4000-8000-000000000019"),
                UUID.fromString("00000000-0000-4000-8000-000000000020"),
                UUID.fromString("00000000-0000-4000-8000-000000000021"),
                UUID.fromString("00000000-0000-4000-8000-000000000022"),
                UUID.fromString("00000000-0000-4000-8000-000000000023"),
                UUID.fromString("00000000-0000-4000-8000-000000000024"),
                UUID.fromString("00000000-0000-4000-8000-000000000025"),
                UUID.fromString("00000000-0000-4000-8000-000000000026"),
                UUID.fromString("00000000-0000-4000-8000-000000000027"),
                UUID.fromString("00000000-0000-4000-8000-000000000028"),
                UUID.fromString("00000000-0000-4000-8000-000000000029"),
                UUID.fromString("00000000-0000-4000-8000-000000000030"),
                UUID.fromString("00000000-0000-4000-8000-000000000031"),
                UUID.fromString("00000000-0000-4000-8000-000000000032"),
                UUID.fromString("00000000-0000-4000-8000-000000000033"),
                UUID.fromString("00000000-0000-4000-8000-000000000034"),
                UUID.fromString("00000000-0000-4000-8000-000000000035"),
                UUID.fromString("00000000-0000-4000-8000-000000000036"),
                UUID.fromString("00000000-0000-4000-8000-000000000037"),
                UUID.fromString("00000000-0000-4000-8000-000000000038"),
                UUID.fromString("00000000-0000-4000-8000-000000000039"),
                UUID.fromString("00000000-0000-4000-8000-000000000040"),
                UUID.fromString("00000000-0000-4000-8000-000000000041"),
                UUID.fromString("00000000-0000-4000-8000-000000000042"),
                UUID.fromString("00000000-0000-4000-8000-000000000043"),
                UUID.fromString("00000000-0000-4000-8000-000000000044"),
                UUID.fromString("00000000-0000-4000-8000-000000000045"),
                UUID.fromString("00000000-0000-4000-8000-000000000046"),
                UUID.fromString("00000000-0000-4000-8000-000000000047"),
                UUID.fromString("00000000-0000-4000-8000-000000000048"),
                UUID.fromString("00000000-0000-4000-8000-000000000049"),
                UUID.fromString("00000000-0000-4000-8000-000000000050"),
                UUID.fromString("00000000-0000-4000-8000-000000000051"),
                UUID.fromString("00000000-0000-4000-8000-000000000052"),
                UUID.fromString("00000000-0000-4000-8000-000000000053")
        );

        return allowed.contains(uuid);
    }

    /**
     * The message is sent only when f_91074_ is non-null. The same text appears whether the server
     * check or the player check failed. m_91395_ is passed to execute rather than called directly.
     */
    private static void disableMod() {
        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ != null) {
            mc.f_91074_.m_213846_(Component.m_237115_("§cMod disabled: Not on the allowed server."));
        }

        mc.execute(mc::m_91395_);
    }

}
